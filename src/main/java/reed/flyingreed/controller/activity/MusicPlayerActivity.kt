/*
 * Binds to PlayerService through IPlayerService and shows whatever track the service announces.
 * EventBus registration comes before bindService, so it is in place when the connection's
 * seekTo(0) leads to a PlaybackEvent. Each event binds the track into the layout, switches the
 * control to UPDATING and starts a progress loop. That loop re-posts ticker every half second
 * until the state leaves UPDATING.
 */
package reed.flyingreed.controller.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reed.flyingreed.IPlayerService
import reed.flyingreed.R
import reed.flyingreed.controller.services.PlayerService
import reed.flyingreed.model.Model
import reed.flyingreed.mvvm.builders.ModelItemBuilder
import reed.flyingreed.mvvm.events.PlaybackEvent
import reed.flyingreed.mvvm.viewmanagers.BaseViewManager
import reed.flyingreed.widget.PlayPauseProgress
import reed.flyingreed.widget.PlayPauseProgress.ProgressState

/**
 * Drives PlayerService: shows the playing track and plays or pauses it.
 */
class MusicPlayerActivity : Activity(), ServiceConnection {

    private var service: IPlayerService? = null
    private lateinit var track: ModelItemBuilder<Model>
    private lateinit var control: PlayPauseProgress
    /**
     * One Runnable instance, so removeCallbacks can cancel exactly the tick that showProgress
     * posted.
     */
    private val ticker = Runnable { showProgress() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        track = ModelItemBuilder<Model>(findViewById<ViewGroup>(android.R.id.content), R.layout.activity_music_player, Model())
            .bindListener(R.id.title, BaseViewManager())
            .bindListener(R.id.price, BaseViewManager())
            .bindListener(R.id.cover, BaseViewManager())
        setContentView(track.root)
        control = findViewById<PlayPauseProgress>(R.id.play_pause)!!
        control.setOnClickListener {
            // A click while UPDATING pauses and sets IDLE at once. Any other click only asks the
            // service to play, and the control returns to UPDATING when the next PlaybackEvent
            // arrives.
            if (control.state == ProgressState.UPDATING) {
                service?.pause()
                control.state = ProgressState.IDLE
            } else {
                service?.play()
            }
        }
        EventBus.getDefault().register(this)
        bindService(Intent(this, PlayerService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = IPlayerService.Stub.asInterface(binder)
        // Starts track 0 as soon as the service is connected.
        service?.seekTo(0)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayback(event: PlaybackEvent) {
        track.bind(event.model)
        control.isEnabled = true
        control.state = ProgressState.UPDATING
        showProgress()
    }

    // Shows the track's progress, and again every half second while UPDATING.
    private fun showProgress() {
        val duration = service?.duration ?: 0
        // With no service or a zero duration the bar shows 0 instead of dividing; position 1500 of
        // duration 3000 gives 0.5.
        control.setProgress(if (duration > 0) service!!.position.toFloat() / duration else 0f)
        // Clearing first keeps at most one tick pending, though both onPlayback and the ticker
        // call this.
        control.removeCallbacks(ticker)
        if (control.state == ProgressState.UPDATING) control.postDelayed(ticker, 500)
    }

    override fun onDestroy() {
        control.removeCallbacks(ticker)
        EventBus.getDefault().unregister(this)
        unbindService(this)
        super.onDestroy()
    }
}
