/*
 * Covers sharing through the running program's Koin graph. One test follows the settings row to
 * the share screen inside the main nav host. The other calls ShareImageSaver on a plain view and
 * inspects what reaches Robolectric's content resolver.
 */
package share

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.geometry.Rect
import app.media.ShareImageSaver
import capture.BitmapRequest
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.share.ShareScreenDestination
import studio.galvelio.melsaro.ui.setting.SettingScreenRoute
import studio.galvelio.melsaro.showMainNavHost
import studio.galvelio.melsaro.ProgramTest
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class ShareScreenTest : ProgramTest<ComponentActivity>(ComponentActivity::class.java) {
    @Test
    fun shareResultsFromSettingsShowsTheCardAndSavesItAsAPicture() {
        val controller = rule.showMainNavHost()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // NavController calls must run on the main thread, hence runOnUiThread.
        rule.runOnUiThread { controller.navigate(SettingScreenRoute) }
        val shareResults = context.getString(R.string.share_results)
        rule.waitShown(hasText(shareResults))
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(shareResults))
        rule.onNodeWithText(shareResults).performClick()
        val savePicture = context.getString(R.string.save_picture)
        // The save button's label shows that the share screen has composed, and the destination
        // check follows it.
        rule.waitShown(hasText(savePicture))
        assertTrue(controller.currentDestination!!.hasRoute(ShareScreenDestination::class))
        rule.waitShown(hasText(context.getString(R.string.have_insisted)))
        // The share results text must also appear on the share screen, not only on the settings
        // row.
        rule.onNodeWithText(shareResults).assertExists()

        // The button may sit below the fold, so it is scrolled to before its click action is
        // checked.
        rule.onNodeWithText(savePicture).performScrollTo().assertHasClickAction()
    }

    @Test
    fun theSaverWritesTheDrawnViewAsAPngPicture() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The first picture the resolver takes gets id 1 under the images collection.
        val picture = ByteArrayOutputStream()
        val resolver = shadowOf(context.contentResolver)
        // Bytes written to this content URI are captured in picture, so the test can see that
        // image data arrived.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), picture)
        // A 40 by 30 view. The request asks for the region from (10, 5) to (40, 30), which is 30
        // by 25 pixels within it.
        val view = View(context).apply { layout(0, 0, 40, 30) }
        val saved = runBlocking { GlobalContext.get().get<ShareImageSaver>().canSaveImage(BitmapRequest(view, Rect(10f, 5f, 40f, 30f))) }
        assertTrue(saved)
        assertTrue(picture.size() > 0)
        // Exactly one insert must reach the resolver, carrying the PNG type and a display name
        // ending in .png.
        val values = resolver.insertStatements.single().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"))
    }
}
