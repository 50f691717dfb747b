/*
 * Wires managers by a fluent bindListener chain, then each bind passes the previous and new model
 * to every manager.
 */
package reed.flyingreed.mvvm.builders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import reed.flyingreed.mvvm.ViewManager
import reed.flyingreed.mvvm.ViewModel

/**
 * Inflates layoutId and hands each bound view to its manager, with the last bound model as old.
 */
class ModelItemBuilder<T>(parent: ViewGroup?, layoutId: Int, initial: T) : ViewModel<T> {
    /**
     * The parent supplies context and layout params, but the root is not attached; callers add it,
     * as with setContentView.
     */
    override val root = LayoutInflater.from(parent!!.context).inflate(layoutId, parent, false)!!
    private val managers = ArrayList<ViewManager<T>>()
    private var current = initial

    fun bindListener(viewId: Int, manager: ViewManager<T>): ModelItemBuilder<T> {
        manager.viewId = viewId
        manager.targetView = if (viewId == 0) root else root.findViewById<View>(viewId)!!
        managers.add(manager)
        return this
    }

    override fun bind(model: T) {
        // Managers run in registration order, and the first bind compares against initial.
        managers.forEach { it.bind(current, model) }
        current = model
    }
}
