package component

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import app.theme.LocalMelsaroColors
import app.theme.ThemeAccess

/** The rounded card background of a list row; clipped, so what is drawn after it stays inside the corners. */
fun Modifier.itemBackground(): Modifier = composed {
    val shape = ThemeAccess.localShapes.current.large
    clip(shape).background(LocalMelsaroColors.current.dialogBackground, shape)
}
