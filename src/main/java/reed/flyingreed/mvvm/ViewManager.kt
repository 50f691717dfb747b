package reed.flyingreed.mvvm

import android.view.View

/**
 * Updates one view of a ViewModel; viewId is that view's id, or 0 for the root.
 */
abstract class ViewManager<T> {
    var viewId: Int = 0
    lateinit var targetView: View

    abstract fun bind(old: T, new: T)
}
