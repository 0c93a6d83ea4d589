package app.ui5

import androidx.compose.ui.Modifier
import app.ui.components.screenBackground
import androidx.compose.foundation.clickable as foundationClickable

/** A click with the theme's press indication. */
fun Modifier.clickable(onClick: () -> Unit): Modifier = foundationClickable(onClick = onClick)

/** Fills with the theme's screen background. */
fun Modifier.themedBackground(): Modifier = screenBackground()
