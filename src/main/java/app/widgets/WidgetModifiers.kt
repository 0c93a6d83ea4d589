package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.components.noRippleClickable as componentsNoRippleClickable

/** A top-to-bottom gradient from [top] to [bottom]. */
fun Modifier.gradientBackground(top: Color, bottom: Color): Modifier =
    background(Brush.verticalGradient(listOf(top, bottom)))

/** Takes every touch, so nothing below gets it; [onClick] runs on each press. */
fun Modifier.interceptClicks(onClick: () -> Unit): Modifier = pointerInput(Unit) {
    awaitEachGesture {
        awaitFirstDown().consume()
        onClick()
    }
}

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = componentsNoRippleClickable(onClick)

@Composable
fun LoadingIndicator() = app.ui.components.LoadingIndicator()
