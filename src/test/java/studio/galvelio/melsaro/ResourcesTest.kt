/*
 * Reads a string, a plural and a drawable of the app through this package's R, using the
 * application's resources under Robolectric.
 */
package studio.galvelio.melsaro

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun appResourcesResolveThroughTheAppsR() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals("Dark", resources.getString(R.string.skin_mode_dark))
        // The first 3 selects the plural form, and the second is the number formatted into it.
        assertEquals("3 days", resources.getQuantityString(R.plurals.continuous_survival_days_format, 3, 3))
        assertNotNull(resources.getDrawable(R.drawable.agility, null))
    }
}
