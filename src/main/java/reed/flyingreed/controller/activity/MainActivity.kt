package reed.flyingreed.controller.activity

import android.app.Activity
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.launch
import reed.flyingreed.controller.adapter.ListAdapter
import reed.flyingreed.data.DataFetcher

/**
 * The launcher screen: the device's videos, one row each.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter registers with DataFetcher once attached, so it receives the videos.
        list.adapter = ListAdapter()
        setContentView(list)
        launch(CommonPool) {
            DataFetcher.instance.getData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, DataFetcher.instance::getVideos)
        }
    }
}
