/*
 * Loads media lists and hands them to registered observers on the main thread. getData runs a
 * strategy such as getMusics or getVideos on the caller's thread, then posts the resulting list to
 * the main looper, where each DataArrivedObserver receives it. The two query methods read the
 * MediaStore through the application's content resolver. They turn each cursor row into a Model
 * that carries the activity class to open.
 */
package reed.flyingreed.data

import android.content.ContentUris
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import reed.flyingreed.KotlinApplication
import reed.flyingreed.controller.activity.MusicPlayerActivity
import reed.flyingreed.controller.activity.VideoPlayerActivity
import reed.flyingreed.model.ItemType
import reed.flyingreed.model.Model
import reed.flyingreed.model.Motivation
import reed.flyingreed.model.Music
import reed.flyingreed.model.Video
import reed.flyingreed.model.remote.RemoteApi
import java.io.IOException

object DataFetcher {

    /**
     * Lets callers write DataFetcher.instance; it is the same singleton object.
     */
    val instance = this

    /**
     * ArrayList allows duplicates, so an observer registered twice is notified twice, and
     * unregistering removes one entry.
     */
    private val observers: MutableList<DataArrivedObserver> by lazy { ArrayList<DataArrivedObserver>() }
    private val mMainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun registerObserver(observer: DataArrivedObserver) = observers.add(observer)

    fun unregisterObserver(observer: DataArrivedObserver) = observers.remove(observer)

    fun clearObservers() {
        observers.clear()
    }

    /**
     * Calls onDataArrived on each observer in registration order, all with the same list instance.
     */
    private fun dispatchToObservers(list: MutableList<Model>) = observers.map { it.onDataArrived(list) }

    /**
     * The strategy runs on the calling thread with no suspension point; a null result means no
     * observer is notified.
     */
    suspend fun getData(uri: Uri, strategy: (Uri) -> MutableList<Model>?) {
        strategy(uri)?.let {
            // Posting moves dispatch to the main thread, so observers may touch the UI even when
            // getData is called from a background thread.
            mMainHandler.post { dispatchToObservers(it) }
        }
    }

    // 请求 uri 并把返回的 JSON 解析为 RemoteApi
    @Throws(IOException::class)
    private suspend fun getHttpData(uri: Uri) {
        // execute() blocks until the response arrives and throws IOException on network failure.
        val response = OkHttpClient().newCall(Request.Builder().url(uri.toString()).build()).execute()
        Moshi.Builder()
                .build()
                .adapter(RemoteApi::class.java)
                .fromJson(response?.body()?.string())?.data
        // Closing releases the connection; body().string() has already read the whole body.
        response?.close()
    }

    /**
     * Returns null when the resolver query returns null, otherwise a possibly empty list sorted by
     * title, holding only rows whose IS_MUSIC is nonzero.
     */
    fun getMusics(uri: Uri): MutableList<Model>? = KotlinApplication.instance
        .contentResolver
        .query(uri, null,
            MediaStore.Audio.AudioColumns.IS_MUSIC + " !=0",
            null, MediaStore.MediaColumns.TITLE + " ASC")
        ?.let {
            val list = ArrayList<Model>()
            if (it.count > 0) {
                val uriAlbum = Uri.parse("content://media/external/audio/albumart")
                while (it.moveToNext()) {
                    // The album art URI appends the row's ALBUM_ID to the albumart base, so album
                    // 5 ends in /5.
                    val music = Music(it.getString(it.getColumnIndex(MediaStore.MediaColumns.TITLE)),
                        it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATA)),
                        ContentUris.withAppendedId(uriAlbum, it.getLong(it.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))),
                        it.getInt(it.getColumnIndex(MediaStore.MediaColumns._ID)),
                        it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)))
                    list.add(Model(music, null, null,
                        ItemType.ITEM_VIDEO,
                        music.title,
                        music.id,
                        music.uri,
                        music.artist,
                        Motivation(MusicPlayerActivity::class.java)))
                }
            }
            // The cursor is closed here even when it had no rows.
            it.close()
            list
        }

    fun getVideos(uri: Uri): MutableList<Model>? = KotlinApplication.instance
        .contentResolver
        .query(uri,null, null, null, MediaStore.MediaColumns.TITLE + " ASC")?.let{
            val list = ArrayList<Model>()
            if (it.count > 0) {
                val uriVideo = Uri.parse("content://media/external/video/media")
                while (it.moveToNext()) {
                    // The playable URI appends the row's _ID to the external video media base.
                    val video = Video(it.getString(it.getColumnIndex(MediaStore.MediaColumns.TITLE)),
                        it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATA)),
                        ContentUris.withAppendedId(uriVideo, it.getLong(it.getColumnIndex(MediaStore.MediaColumns._ID))),
                        it.getInt(it.getColumnIndex(MediaStore.MediaColumns._ID)),
                        it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)))
                    list.add(Model(null, video, null,
                        ItemType.ITEM_VIDEO,
                        video.title,
                        video.id,
                        video.uri,
                        video.artist,
                        Motivation(VideoPlayerActivity::class.java)))
                }
            }
            it.close()
            list
        }
}
