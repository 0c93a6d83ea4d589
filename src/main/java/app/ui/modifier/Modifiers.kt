package app.ui.modifier

import androidx.compose.ui.Modifier
import app.ui.components.screenBackground as componentsScreenBackground
import app.modifier.cardBackground as modifierCardBackground

/** Fills with the theme's screen background (app.ui.components.screenBackground). */
fun Modifier.screenBackground(): Modifier = componentsScreenBackground()

/** The card's background (app.modifier.cardBackground). */
fun Modifier.cardBackground(): Modifier = modifierCardBackground()
