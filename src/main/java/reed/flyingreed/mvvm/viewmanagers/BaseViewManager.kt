/*
 * Copies Model fields into the target view, choosing the field by the view id. A view is updated
 * only when its field differs between the old and new model. Text goes to TextViews, and images
 * are loaded with Glide.
 */
package reed.flyingreed.mvvm.viewmanagers

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import reed.flyingreed.R
import reed.flyingreed.model.Model
import reed.flyingreed.mvvm.ViewManager

class BaseViewManager : ViewManager<Model>() {
    override fun bind(old: Model, new: Model) {
        // Any other view id throws IllegalArgumentException, so this manager works only for these
        // four ids.
        when (viewId) {
            R.id.title -> {
                // Skipping equal values avoids resetting the text when an unchanged model is
                // rebound.
                if (old.title != new.title) {
                    (targetView as TextView)
                            .text = new.title
                }
            }
            R.id.price -> {
                if (old.price != new.price) {
                    (targetView as TextView)
                            .text = new.price
                }
            }
            R.id.avatar -> {
                if (old.image != new.image) {
                    val imageView = targetView as ImageView
                    // Avatar and cover both load new.image; they differ only in Glide options, a
                    // circle crop here and a placeholder drawable for the cover.
                    Glide.with(targetView)
                            .load(new.image)
                            .apply(RequestOptions.circleCropTransform())
                            .into(imageView)
                }
            }
            R.id.cover -> {
                if (old.image != new.image) {
                    val imageView = targetView as ImageView
                    Glide.with(targetView)
                            .load(new.image)
                            .apply(RequestOptions().placeholder(R.drawable.ys))
                            .into(imageView)
                }
            }
            else -> throw IllegalArgumentException("not supported type")
        }
    }
}
