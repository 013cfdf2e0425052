package buildcheck

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sanity check of the build: app resources (aapt), library R classes and AAR classes reach Robolectric. */
@RunWith(RobolectricTestRunner::class)
class BuildCheckTest {
    @Test
    fun appResourcesAndLibrariesLoad() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Junk Cleaner", context.getString(R.string.app_name))
        assertTrue(androidx.appcompat.R.attr.colorPrimary != 0)
        assertEquals(context.resources.getIdentifier("colorPrimary", "attr", context.packageName), androidx.appcompat.R.attr.colorPrimary)
    }
}
