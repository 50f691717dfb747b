/*
 * Generic RecyclerView adapter that keeps a list of items, wraps each new view holder around a
 * view model supplied by a subclass, and binds the item at a position to that holder's view model.
 * While attached to a RecyclerView it is registered with the shared DataFetcher as a data
 * observer, and it unregisters on detach.
 */
package reed.flyingreed.controller.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import reed.flyingreed.mvvm.ViewModel
import reed.flyingreed.data.DataArrivedObserver
import reed.flyingreed.data.DataFetcher
import reed.flyingreed.model.ViewHolder

abstract class BaseAdapter<T> : RecyclerView.Adapter<ViewHolder<T>>(), DataArrivedObserver {

    protected var data: MutableList<T> = ArrayList()

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView?) {
    	super.onAttachedToRecyclerView(recyclerView)
    	DataFetcher.instance.registerObserver(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder<T> = ViewHolder(onCreateViewModel(parent, viewType))

    override fun onBindViewHolder(holder: ViewHolder<T>?, position: Int) {
        // A null holder or null view model skips binding, and position must be within data.
        holder?.viewModel?.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView?) {
    	DataFetcher.instance.unregisterObserver(this)
    	super.onDetachedFromRecyclerView(recyclerView)
    }

    // Supplies the view model that backs a newly created view holder of the given type.
    abstract fun onCreateViewModel(parent: ViewGroup?, viewType: Int): ViewModel<T>
}
