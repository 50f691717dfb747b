/*
 * Lists Model items, replacing the whole list each time the DataFetcher delivers data and then
 * redrawing every row. getItemViewType reports each model's ItemType ordinal, and
 * onCreateViewModel maps that ordinal back to an ItemType to pick the row layout.
 */
package reed.flyingreed.controller.adapter

import android.view.ViewGroup
import reed.flyingreed.R
import reed.flyingreed.mvvm.ViewModel
import reed.flyingreed.mvvm.builders.ModelItemBuilder
import reed.flyingreed.model.ItemType
import reed.flyingreed.model.Model
import reed.flyingreed.mvvm.viewmanagers.ActionViewManager
import reed.flyingreed.mvvm.viewmanagers.BaseViewManager

class ListAdapter: BaseAdapter<Model>() {

	override fun onDataArrived(models: MutableList<Model>) {
		data = models
		notifyDataSetChanged()
	}

	override fun onCreateViewModel(parent: ViewGroup?, viewType: Int): ViewModel<Model> {

		// An ordinal outside ItemType.values() throws an index exception here.
		val itemType = ItemType.values()[viewType]

		when (itemType) {

			// ITEM_VIDEO is the only type built; any other type throws below.
			ItemType.ITEM_VIDEO ->
			return ModelItemBuilder<Model>(parent, R.layout.item_video, Model())
				.bindListener(R.id.avatar, BaseViewManager())
				.bindListener(R.id.cover, BaseViewManager())
				.bindListener(R.id.title, BaseViewManager())
				.bindListener(0, ActionViewManager(null))
			
			else -> throw IllegalArgumentException("not support type")
		}
	}

	override fun getItemViewType(position: Int): Int {
		return data[position].getItemType().ordinal
	}
}
