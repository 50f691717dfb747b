/*
 * Checks that DataFetcher turns MediaStore rows into Models and hands fetched lists to observers.
 * Rows come from MediaTest's fake provider, and observer delivery is checked by idling the main
 * looper by hand.
 */
package reed.flyingreed

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import kotlinx.coroutines.experimental.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import reed.flyingreed.component.Observer
import reed.flyingreed.controller.activity.MusicPlayerActivity
import reed.flyingreed.controller.activity.VideoPlayerActivity
import reed.flyingreed.data.DataFetcher
import reed.flyingreed.model.Model
import reed.flyingreed.model.Motivation

class DataFetcherTest : MediaTest() {

    @Test
    fun musicRowsBecomeModels() {
        // Columns follow the fake cursor: _id, title, _data, album_id, artist.
        media.rows["audio"] = listOf(arrayOf<Any>(11, "A", "/m/a.mp3", 5, "Ann"), arrayOf<Any>(12, "B", "/m/b.mp3", 7, "Bob"))
        val models = DataFetcher.instance.getMusics(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)!!

        assertEquals(listOf("A", "B"), models.map { it.title })
        val b = models[1]
        assertEquals("/m/b.mp3", b.getMusic().getDataSource())
        // Music art comes from album_id 7, not _id 12.
        assertEquals(Uri.parse("content://media/external/audio/albumart/7"), b.image)
        assertEquals(12, b.id)
        // The artist column ends up as price.
        assertEquals("Bob", b.price)
        assertEquals(Motivation(MusicPlayerActivity::class.java), b.motivation)
        assertEquals("is_music !=0", media.selection)
        assertEquals("title ASC", media.sortOrder)
    }

    @Test
    fun videoRowsBecomeModels() {
        media.rows["video"] = listOf(arrayOf<Any>(3, "V", "/v/v.mp4", 0, "Vic"), arrayOf<Any>(4, "W", "/v/w.mp4", 0, "Wes"))
        val models = DataFetcher.instance.getVideos(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)!!

        assertEquals(listOf("/v/v.mp4", "/v/w.mp4"), models.map { it.video.path })
        // Video images use _id 4 under video/media; album_id plays no part.
        assertEquals(Uri.parse("content://media/external/video/media/4"), models[1].image)
        assertEquals(Motivation(VideoPlayerActivity::class.java), models[1].motivation)
        assertEquals(null, media.selection)
    }

    @Test
    fun getDataPostsNonNullListsToRegisteredObserversOnTheMainLooper() {
        val first = Recorder()
        val second = Recorder()
        DataFetcher.instance.registerObserver(first)
        DataFetcher.instance.registerObserver(second)
        val list = mutableListOf(Model())
        val uri = Uri.parse("content://media/x")

        // The fetch runs inside runBlocking, yet delivery is posted to the main looper, so nothing
        // arrives until it idles.
        runBlocking { DataFetcher.instance.getData(uri) { list } }
        assertTrue(first.lists.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(list, first.lists.single())
        assertSame(list, second.lists.single())

        // The null result reaches nobody, and second is gone before the empty list, so first sees
        // sizes 1 then 0 and second only the first list.
        runBlocking { DataFetcher.instance.getData(uri) { null } }
        DataFetcher.instance.unregisterObserver(second)
        runBlocking { DataFetcher.instance.getData(uri) { mutableListOf<Model>() } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 0), first.lists.map { it.size })
        assertEquals(1, second.lists.size)
    }

    /**
     * Keeps each delivered list in arrival order so the test can compare identity and count.
     */
    class Recorder : Observer {
        val lists = ArrayList<MutableList<Model>>()
        override fun onDataArrived(models: MutableList<Model>) {
            lists.add(models)
        }
    }
}
