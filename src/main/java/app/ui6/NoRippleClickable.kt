package app.ui6

import androidx.compose.ui.Modifier
import app.ui.components.noRippleClickable as componentsNoRippleClickable

/** The same modifier as app.ui.components.noRippleClickable, under the name these screens import. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = componentsNoRippleClickable(onClick)
