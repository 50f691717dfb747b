package reed.flyingreed.model.remote

import reed.flyingreed.model.Model

/**
 * The JSON body of a remote list.
 */
class RemoteApi(val data: List<Model>?)
