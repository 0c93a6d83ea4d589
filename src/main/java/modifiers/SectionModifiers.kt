package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import component.itemBackground

/** A tappable value of the task editor's rows. */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** The tappable header row of a task editor section (opens or closes it). */
fun Modifier.clickableHeader(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** The rounded card behind a task editor section, as the task rows have. */
fun Modifier.sectionBackground(): Modifier = itemBackground()
