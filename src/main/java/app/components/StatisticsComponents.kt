package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.singleClickable
import app.ui.cardBackground as uiCardBackground
import app.ui.components.noRippleClickable as componentsNoRippleClickable

/** The spinner the statistics screen shows while it loads. */
@Composable
fun Spinner(modifier: Modifier = Modifier) = LoadingIndicator(modifier)

fun Modifier.cardBackground(): Modifier = uiCardBackground()

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = componentsNoRippleClickable(onClick)

/** A click that ignores taps within half a second of the last one taken. */
fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = singleClickable(onClick)
