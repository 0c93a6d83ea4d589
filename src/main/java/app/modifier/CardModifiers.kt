package app.modifier

import androidx.compose.ui.Modifier
import app.ui.components.noRippleClickable
import component.itemBackground

/** The rounded card background of a task row (the list rows' background). */
fun Modifier.cardBackground(): Modifier = itemBackground()

/** A click without the ripple (app.ui.components.noRippleClickable). */
fun Modifier.clickable(callback: () -> Unit): Modifier = noRippleClickable(callback)
