/*
 * Drives PlayerService through its IPlayerService binder, runs MusicPlayerActivity on top of it,
 * and round-trips a Model through a parcel. service() seeds three tracks, T0 to T2, whose files
 * report 1000, 2000 and 3000 ms. The tests follow which track plays through currentIndex,
 * PlaybackEvents and the control's label.
 */
package reed.flyingreed

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.provider.MediaStore
import android.widget.TextView
import kotlinx.coroutines.experimental.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import reed.flyingreed.controller.activity.MusicPlayerActivity
import reed.flyingreed.controller.services.PlayerService
import reed.flyingreed.data.DataFetcher
import reed.flyingreed.model.*
import reed.flyingreed.mvvm.events.PlaybackEvent
import java.time.Duration

class MusicTest : MediaTest() {
    /**
     * Filled by onPlayback only while the test object is registered on EventBus.
     */
    private val played = ArrayList<Model>()

    @Subscribe
    fun onPlayback(event: PlaybackEvent) {
        played.add(event.model)
    }

    private fun service(): IPlayerService {
        media.rows["audio"] = (0..2).map { arrayOf<Any>(it, "T$it", "/m/$it.mp3", it, "Artist $it") }
        (0..2).forEach { ShadowMediaMetadataRetriever.addMetadata("/m/$it.mp3", METADATA_KEY_DURATION, "${it + 1}000") }
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        // The binder from onBind is wrapped as a client would wrap it after bindService.
        return IPlayerService.Stub.asInterface(service.onBind(Intent()))
    }

    @Test
    fun seekToPlaysThatTrackAndControlsMoveAndPauseIt() {
        val player = service()
        // the video list, fetched before and after seekTo, reaches the service too and plays nothing
        media.rows["video"] = media.rows["audio"]!!
        val looper = shadowOf(Looper.getMainLooper())
        // Each call fetches videos and idles the main looper so observers, the service among them,
        // receive the list.
        val videos = { runBlocking { DataFetcher.getData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, DataFetcher::getVideos) }; looper.idle() }
        videos()
        EventBus.getDefault().register(this)
        player.seekTo(2)
        // The event may come after seekTo returns, so the test polls for it.
        idleUntil { played.isNotEmpty() }
        EventBus.getDefault().unregister(this)
        assertEquals("T2", played.single().title)
        assertEquals(3000, player.duration)
        assertEquals(2, player.currentIndex)
        assertEquals("T2", player.currentModel.title)
        videos()
        // A later video list leaves the current track alone.
        assertEquals("T2", player.currentModel.title)

        // From index 2 of 3, next wraps to 0 and previous wraps back to 2.
        player.next()
        looper.idle()
        assertEquals(0, player.currentIndex)
        player.previous()
        looper.idle()
        assertEquals(2, player.currentIndex)
        player.pause()
        assertFalse(player.isPlaying)
        player.play()
        assertTrue(player.isPlaying)
        // a finished track moves on to the next
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(0, player.currentIndex)
    }

    @Test
    fun modelSurvivesAParcel() {
        val model = Model(Music("T", "/m/t.mp3", Uri.parse("content://a/1"), 1, "A"), Video("V", "/v.mp4", null, 2, null), null,
            ItemType.ITEM_VIDEO, "T", 1, Uri.parse("content://a/1"), "A", Motivation(MusicPlayerActivity::class.java))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(model, 0)
        parcel.setDataPosition(0)
        // writeParcelable stored the class name before the fields; rewinding to 0 lets
        // readParcelable rebuild the Model.
        val copy = parcel.readParcelable<Model>(Model::class.java.classLoader)!!

        assertEquals(listOf(model.getMusic(), model.video, model.motivation, "T", "A"),
            listOf(copy.getMusic(), copy.video, copy.motivation, copy.title, copy.price))
    }

    @Test
    fun screenShowsThePlayingTrackAndItsControlPausesAndPlays() {
        val player = service()
        val app = RuntimeEnvironment.getApplication()
        // Any bindService for PlayerService gets the binder of the service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), player.asBinder())
        val activity = Robolectric.buildActivity(MusicPlayerActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.title)!!
        // Title T0 proves the connection ran seekTo(0) and the PlaybackEvent reached the screen.
        idleUntil { title.text == "T0" }

        val control = activity.findViewById<TextView>(R.id.play_pause)!!
        control.performClick()
        assertFalse(player.isPlaying)
        assertEquals("Play", control.text)
        control.performClick()
        // Play alone does not relabel the control; the PlaybackEvent delivered while idling
        // restores Pause.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying)
        assertEquals("Pause", control.text)
    }
}
