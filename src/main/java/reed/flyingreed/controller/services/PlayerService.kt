/*
 * Plays audio tracks through an IjkMediaPlayer and exposes transport controls to bound clients
 * through an AIDL binder. seekTo does not move within a track. It stores a requested index and
 * starts a background fetch of audio from the external MediaStore. The fetched list comes back
 * through onDataArrived, which replaces the playlist and calls startPlayback. startPlayback
 * prepares the track asynchronously, and the prepared listener then calls play. Until that first
 * list arrives the lateinit playlist is unset, so any control that reads it throws.
 */
package reed.flyingreed.controller.services

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import android.provider.MediaStore

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch

import org.greenrobot.eventbus.EventBus

import reed.flyingreed.IPlayerService
import reed.flyingreed.data.DataArrivedObserver
import reed.flyingreed.data.DataFetcher
import reed.flyingreed.model.Model
import reed.flyingreed.mvvm.events.PlaybackEvent

import tv.danmaku.ijk.media.player.IjkMediaPlayer

class PlayerService : Service(), DataArrivedObserver {
    // playlist
    private lateinit var playlist: List<Model>
    private var currentIndex = 0
    private val player by lazy {
        IjkMediaPlayer()
    }
    /**
     * -1 means no fetch is pending; seekTo stores the requested index here and onDataArrived
     * resets it after use.
     */
    private var favorIndex = -1
    private val binder = PlayerControl()
    private var playJob: Job? = null

    inner class PlayerControl : IPlayerService.Stub() {
        override fun next() {
            // Wraps forward: with 3 tracks, index 2 goes to 0.
            this@PlayerService.currentIndex = if (currentIndex == playlist.size - 1) 0 else currentIndex + 1
            startPlayback(currentIndex)
        }

        override fun seekTo(index: Int) {
            favorIndex = index
            // Only the latest job is kept, so onUnbind can cancel only that one.
            playJob = launch(CommonPool) {
                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                DataFetcher.instance.getData(uri, DataFetcher.instance::getMusics)
            }
        }

        override fun previous() {
            // Wraps backward: with 3 tracks, index 0 goes to 2.
            this@PlayerService.currentIndex = if (currentIndex == 0) playlist.size - 1 else currentIndex - 1
            startPlayback(currentIndex)
        }

        override fun pause() {
            player.pause()
        }

        override fun play() {
            player.start()
            // Reads playlist, so this needs a list from onDataArrived first.
            EventBus.getDefault().post(PlaybackEvent(playlist[currentIndex]))
        }

        override fun stop() {
            player.stop()
        }

        override fun getPosition(): Long = player.currentPosition

        override fun getDuration(): Long = player.duration

        override fun isPlaying(): Boolean = player.isPlaying

        override fun getCurrentIndex(): Int = this@PlayerService.currentIndex

        override fun getCurrentModel(): Model = playlist[currentIndex]

    }

    override fun onCreate() {
        super.onCreate()
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Fires when prepareAsync from startPlayback finishes, so each new track starts by itself.
        player.setOnPreparedListener {
            binder.play()
        }
        // 为MediaPlayer播放完成事件绑定监听器
        player.setOnCompletionListener {
            // A finished track moves on through next(), wrapping from the last track to the first.
            binder.next()
        }
        // Hooks onDataArrived, the path by which seekTo's fetched list reaches this service; it is
        // undone in onDestroy.
        DataFetcher.instance.registerObserver(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    // 当该Service上绑定的所有客户端都断开连接时。系统会调用该方法
    override fun onUnbind(intent: Intent?): Boolean {
        // Cancels a fetch still running from seekTo.
        playJob?.cancel()
        return super.onUnbind(intent)
    }

    // Service被终止的时候
    override fun onDestroy() {
        DataFetcher.instance.unregisterObserver(this)
        player.stop()
        // After release the player must not be used again.
        player.release()
        super.onDestroy()
    }

    override fun onDataArrived(models: MutableList<Model>) {
        // Only the list that seekTo fetched is taken, once; other lists (the videos) reach every observer.
        if (favorIndex < 0) return
        playlist = models
        // An empty list is stored but starts no playback.
        if (playlist.isNotEmpty())
            // Starts at the index seekTo was given, wrapped into the playlist.
            startPlayback(favorIndex % playlist.size)
        favorIndex = -1
    }

    private fun startPlayback(index: Int) {
        currentIndex = index
        val model = playlist[index]
        // Stopping and resetting return the player to idle, so the next setDataSource is accepted.
        player.stop()
        player.reset() // 重置为初始状态
        player.setDataSource(model.getMusic().getDataSource())
        // The prepared listener set in onCreate picks up from here.
        player.prepareAsync()
    }
}
