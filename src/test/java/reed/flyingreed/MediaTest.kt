/*
 * Shared base for the Robolectric tests. A fake provider for authority media answers queries from
 * per-test rows, observers are cleared after each test, and idleUntil waits for work done off the
 * main thread.
 */
package reed.flyingreed

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reed.flyingreed.data.DataFetcher

/** Answers MediaStore queries for the authority `media` from the rows a test gives it. */
class MediaProvider : ContentProvider() {
    /**
     * Keyed by the media kind taken from the uri; each row follows the cursor's column order.
     */
    val rows = HashMap<String, List<Array<Any>>>()
    var selection: String? = null
    var sortOrder: String? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? {
        // The last query's selection and sort order are kept for assertions.
        this.selection = selection
        this.sortOrder = sortOrder
        // content://media/external/audio/media -> "audio"
        return rows[uri.pathSegments[1]]?.let { found ->
            MatrixCursor(arrayOf("_id", "title", "_data", "album_id", "artist")).apply { found.forEach { addRow(it) } }
        }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
abstract class MediaTest {
    lateinit var media: MediaProvider

    @Before
    fun serveMedia() {
        // Registering under authority media makes MediaStore content uris resolve to this
        // provider.
        media = Robolectric.buildContentProvider(MediaProvider::class.java).create("media").get()
    }

    @After
    fun forgetObservers() = DataFetcher.clearObservers()

    /** Runs the main looper until done() holds, while launch(CommonPool) works on its own thread. */
    fun idleUntil(done: () -> Boolean) {
        // Polls for at most 5 seconds, idling the main looper and sleeping 5 ms between checks.
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }
}
