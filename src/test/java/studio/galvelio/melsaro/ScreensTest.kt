/*
 * Composes two screens on their own, with no activity. The web-view screen gets a view model built
 * from a SavedStateHandle holding its route arguments; the skin-mode screen gets its view model
 * from the application's Koin.
 */
package studio.galvelio.melsaro

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.flow4.SkinModeScreen
import app.ui.navigation.WebViewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.ui.webview.WebViewScreen

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    /**
     * A depth-first search of the view tree that returns the first WebView found, or null.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun webViewScreenShowsTheRouteTitleLoadsTheDecodedUrlAndGoesBack() {
        var dismissed = false
        // The URL is stored encoded, so its space is escaped; the screen must decode it to load
        // the plain address.
        val viewModel = WebViewViewModel(SavedStateHandle(mapOf("title" to "Help", "url" to Uri.encode("https://example.com/a b"))))
        lateinit var root: View
        rule.setContent {
            // The root view is captured so the WebView embedded inside the composition can be
            // found.
            root = androidx.compose.ui.platform.LocalView.current
            WebViewScreen(dismiss = { dismissed = true }, viewModel = viewModel)
        }
        rule.onNodeWithText("Help").assertExists()
        assertEquals("https://example.com/a b", shadowOf(root.webView()).lastLoadedUrl)
        rule.onNodeWithContentDescription("back").performClick()
        assertTrue(dismissed)
    }

    /**
     * Lists the marks' content descriptions in node order, one per option row.
     */
    private fun checkMarks() = rule.onAllNodes(hasContentDescription("checked") or hasContentDescription("unchecked"))
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.ContentDescription].single() }

    @Test
    fun skinModeScreenChecksTheChosenMode() {
        rule.setContent { SkinModeScreen(dismiss = {}) }
        // The list is empty until the stored mode is read.
        rule.waitIdled { checkMarks().isNotEmpty() }
        // The first option starts checked.
        assertEquals(listOf("checked", "unchecked", "unchecked"), checkMarks())
        val dark = ApplicationProvider.getApplicationContext<Context>().getString(R.string.skin_mode_dark)
        rule.onNodeWithText(dark).performClick()
        // Clicking the dark option moves the mark to the third row.
        rule.waitIdled { checkMarks() == listOf("unchecked", "unchecked", "checked") }
    }
}
