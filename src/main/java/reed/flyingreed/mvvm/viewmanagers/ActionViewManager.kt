/*
 * Binds a Model to a view in one of two ways. If a callback is supplied, it runs the callback.
 * Otherwise it picks the behaviour from the view id: either a click that opens the video player
 * with the model, or playback setup on an IjkVideoView.
 */
package reed.flyingreed.mvvm.viewmanagers

import android.content.Intent
import android.os.Bundle
import android.widget.MediaController
import reed.flyingreed.R
import reed.flyingreed.controller.activity.VideoPlayerActivity
import reed.flyingreed.model.Const
import reed.flyingreed.model.Model
import reed.flyingreed.mvvm.ViewManager
import reed.flyingreed.widget.IjkVideoView

class ActionViewManager(val action: ((Model) -> Unit)?) : ViewManager<Model>() {

    override fun bind(old: Model, new: Model) {
        // A non-null action replaces the view-id dispatch entirely, so no click listener or video
        // path is set in that case.
        if (action != null) {
            action.invoke(new)
        } else {
            // Any view id other than 0 or video_player throws IllegalArgumentException.
            when (viewId) {
                // no specific view id: clicking the view opens the video player
                0 -> targetView?.let { view ->
                    view.setOnClickListener {
                        val intent = Intent(view.context, VideoPlayerActivity::class.java)
                        val bundle = Bundle()
                        // The whole model is passed to the player as a Parcelable extra under
                        // Const.keyModel.
                        bundle.putParcelable(Const.keyModel, new)
                        intent.putExtras(bundle)
                        view.context?.startActivity(intent)
                    }
                }
                R.id.video_player -> targetView?.let { it ->
                    val ijkVideoView = it as IjkVideoView
                    ijkVideoView.setMediaController(MediaController(ijkVideoView.context))
                    // The path is set on every bind, with no old-versus-new check.
                    ijkVideoView.setVideoPath(new.video.path)
                }
                else -> throw IllegalArgumentException("not support action")
            }
        }
    }
}
