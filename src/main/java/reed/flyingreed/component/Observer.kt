/*
 * Callback contract through which a batch of Model items is delivered.
 */
package reed.flyingreed.component

import reed.flyingreed.model.Model

interface Observer {
    fun onDataArrived(models: MutableList<Model>)
}
