/*
 * Reads the WebViewScreenRoute arguments from saved state and exposes the title and the URL,
 * decoded back from the encoded form that navigateToWebView put into the route.
 */
package app.ui.navigation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

class WebViewViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val url: String
    val title: String
    init {
        val route = ba.a_2.I(savedStateHandle, WebViewScreenRoute::class) as WebViewScreenRoute
        title = route.title
        url = Uri.decode(route.url)
    }
}
