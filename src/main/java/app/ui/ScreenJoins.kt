package app.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import app.composeui2.showConfirmDialog
import app.theme.ThemeAccess
import melsaro.ui.components.MelsaroTopBar as ComponentsTopBar
import app.ui.components.noRippleClickable as componentsNoRippleClickable

/** The app's top bar with only a back button. */
@Composable
fun MelsaroTopBar(onBack: () -> Unit) = ComponentsTopBar(onNavigationClick = onBack)

/** A card: rounded, on the theme's frame colour. */
fun Modifier.cardBackground(): Modifier = composed {
    clip(ThemeAccess.shapes.current.large).background(ThemeAccess.colors.frameFore)
}

/** A click with no ripple or other press indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = componentsNoRippleClickable(onClick)

/** A dialog asking to confirm (the app's showConfirmDialog): [positiveText] closes it and runs [onPositive], Cancel runs [onNegative]. */
@Composable
fun showTwoButtonDialog(
    onPositive: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    content: Int,
    positiveText: Int,
    onNegative: () -> Unit,
) = showConfirmDialog(onPositive, onDismiss, title = title, messageRes = content, confirmTextRes = positiveText, dismissButton = onNegative)
