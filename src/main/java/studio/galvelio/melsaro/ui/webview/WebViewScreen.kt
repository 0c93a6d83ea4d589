package studio.galvelio.melsaro.ui.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.LocalMelsaroColors
import app.ui.navigation.WebViewViewModel
import melsaro.ui.components.MelsaroTopBar
import org.koin.compose.viewmodel.koinViewModel

/**
 * Shows the page of the route it was opened with under a top bar carrying the route's title.
 */
@Composable
fun WebViewScreen(
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WebViewViewModel = koinViewModel(),
) {
    Scaffold(
        modifier = modifier.navigationBarsPadding().fillMaxSize(),
        topBar = {
            MelsaroTopBar(onNavigationClick = dismiss, title = viewModel.title)
        },
        containerColor = LocalMelsaroColors.current.viewBackground,
    ) { innerPadding ->
        AndroidView(
            factory = { context ->
                // Links open in this view rather than in a browser.
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    loadUrl(viewModel.url)
                }
            },
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
        )
    }
}
