/*
 * A RecyclerView row holding a ViewModel, whose root is the row view.
 */
package reed.flyingreed.model

import android.support.v7.widget.RecyclerView
import reed.flyingreed.mvvm.ViewModel

class ViewHolder<T>(val viewModel: ViewModel<T>) : RecyclerView.ViewHolder(viewModel.root)
