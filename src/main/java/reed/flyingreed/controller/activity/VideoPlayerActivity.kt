/*
 * Inflates the video layout, lets an ActionViewManager handle the video_player view, and binds the
 * Model read from the starting intent under Const.keyModel, with a blank Model as the old value.
 */
package reed.flyingreed.controller.activity

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import reed.flyingreed.R
import reed.flyingreed.model.Const
import reed.flyingreed.model.Model
import reed.flyingreed.mvvm.builders.ModelItemBuilder
import reed.flyingreed.mvvm.viewmanagers.ActionViewManager

/**
 * Plays the video of the Model it is started with.
 */
class VideoPlayerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = ModelItemBuilder<Model>(findViewById<ViewGroup>(android.R.id.content), R.layout.activity_video_player, Model())
            .bindListener(R.id.video_player, ActionViewManager(null))
        setContentView(builder.root)
        // Without that extra the !! throws here.
        builder.bind(intent.getParcelableExtra<Model>(Const.keyModel)!!)
    }
}
