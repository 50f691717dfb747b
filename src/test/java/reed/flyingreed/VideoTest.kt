/*
 * Checks that MainActivity lists the device's videos and that a row click starts
 * VideoPlayerActivity with that Model. Also checks that the player plays the Model's path and that
 * a tap pauses or starts it.
 */
package reed.flyingreed

import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import reed.flyingreed.controller.activity.MainActivity
import reed.flyingreed.controller.activity.VideoPlayerActivity
import reed.flyingreed.model.*
import reed.flyingreed.widget.IjkVideoView

class VideoTest : MediaTest() {

    @Test
    fun listShowsTheVideosAndARowOpensThePlayer() {
        media.rows["video"] = listOf(arrayOf<Any>(3, "Sea", "/v/sea.mp4", 0, ""), arrayOf<Any>(4, "Sky", "/v/sky.mp4", 0, ""))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
        // Rows arrive from a background fetch, so the test polls until the adapter holds both.
        idleUntil { list.adapter.itemCount == 2 }
        // Measuring and laying out by hand makes the RecyclerView create its row views, which
        // getChildAt then reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)

        assertEquals(listOf("Sea", "Sky"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() })
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        // The started intent carries the second row's Model, checked by its video path.
        assertEquals("/v/sky.mp4", started.getParcelableExtra<Model>(Const.keyModel)!!.video.path)
    }

    @Test
    fun playerPlaysTheModelsVideoAndATapPausesOrStartsIt() {
        // The fake retriever gives this path a 60000 ms duration, which the view reports.
        ShadowMediaMetadataRetriever.addMetadata("/v/sky.mp4", METADATA_KEY_DURATION, "60000")
        // Only the video and its path matter here; null fields still parcel.
        val model = Model(null, Video("Sky", "/v/sky.mp4", null, 4, ""), null, null, "Sky", 4, null, "", null)
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra(Const.keyModel, model)
        val view = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
            .findViewById<IjkVideoView>(R.id.video_player)!!
        // Preparing is asynchronous, so the test waits for playback.
        idleUntil { view.isPlaying }

        assertEquals(60000, view.duration)
        view.performClick()
        assertFalse(view.isPlaying)
        view.performClick()
        assertTrue(view.isPlaying)
    }
}
