package app.ui.modifier

import androidx.compose.ui.Modifier
import app.ui.components.screenBackground as componentsScreenBackground

/** Fills with the theme's screen background (app.ui.components.screenBackground). */
fun Modifier.screenBackground(): Modifier = componentsScreenBackground()
