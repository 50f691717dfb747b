/*
 * Launches WXEntryActivity under Robolectric with an empty intent and runs its start-up lifecycle,
 * then checks that the activity has already finished by that point.
 */
package reed.flyingreed

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import reed.flyingreed.wxapi.WXEntryActivity

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun callbackEntryFinishes() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get().isFinishing)
    }
}
