package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import app.theme.LocalMelsaroColors
import app.theme.ThemeAccess

/** A full-width card of a settings section: rounded, on the theme's frame colour. */
fun Modifier.sectionCard(): Modifier = composed {
    fillMaxWidth()
        .clip(ThemeAccess.shapes.current.large)
        .background(LocalMelsaroColors.current.frameFore)
}
