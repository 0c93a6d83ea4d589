package app.ui5

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A clickable area (the widget preview's cards). */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
