package reed.flyingreed.mvvm

import android.view.View

/**
 * A view tree that shows one model at a time.
 */
interface ViewModel<T> {
    val root: View

    fun bind(model: T)
}
