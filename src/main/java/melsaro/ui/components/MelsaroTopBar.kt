/*
 * Draws a Material 3 top app bar with a back arrow as its leading icon and the title in the app's
 * title2 style. The bar's background, title and icon colors all come from the app's theme. The
 * title defaults to empty text, so a caller that passes none still gets the back button.
 */
package melsaro.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography

/** The app's top bar: a back button and an optional title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MelsaroTopBar(onNavigationClick: () -> Unit, title: String = "") {
    // Theme colors and type are read from composition locals, so a theme change recomposes the
    // bar.
    TopAppBar(
        title = { Text(text = title, style = LocalMelsaroTypography.current.title2) },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                // The "back" content description is what screen readers announce for the arrow.
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "back")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LocalMelsaroColors.current.viewBackground,
            titleContentColor = LocalMelsaroColors.current.onViewBackground,
            navigationIconContentColor = LocalMelsaroColors.current.onViewBackground,
        ),
    )
}
