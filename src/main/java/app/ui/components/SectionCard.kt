package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.ui.cardBackground

/** A full-width card of a settings section: rounded, on the theme's frame colour. */
fun Modifier.sectionCard(): Modifier = fillMaxWidth().cardBackground()
