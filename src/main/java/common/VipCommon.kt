/*
 * Gives the VIP screen its shared pieces: a fixed purple gradient backdrop, click modifiers
 * without ripple, a loading indicator and a white close button. One of the click modifiers drops
 * any tap that comes within 500 milliseconds of the last tap it accepted.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.noRippleClickable as componentsNoRippleClickable
import studio.galvelio.melsaro.R

/** The VIP screen's purple backdrop, top to bottom. */
fun Modifier.gradientBackground(): Modifier =
    background(Brush.verticalGradient(listOf(Color(0xFF4D2DA8), Color(0xFF1E0171))))

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = componentsNoRippleClickable(onClick)

/** A click that ignores taps within half a second of the last one taken (no double orders). */
fun Modifier.singleClickable(onClick: () -> Unit): Modifier = composed {
    // This one-element array survives recomposition and holds the time of the last accepted tap.
    // Because it starts at 0, the first tap always gets through.
    val last = remember { longArrayOf(0L) }
    componentsNoRippleClickable {
        val now = System.currentTimeMillis()
        // For example, a tap at 1000 ms is taken. A tap at 1300 ms is dropped (300 < 500), and
        // last stays at 1000, so a tap at 1500 ms is taken.
        if (now - last[0] >= 500L) {
            last[0] = now
            onClick()
        }
    }
}

@Composable
fun LoadingIndicator() = app.ui.components.LoadingIndicator()

@Composable
fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The icon's content description is the localized close string, which screen readers
        // announce.
        Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color.White)
    }
}
