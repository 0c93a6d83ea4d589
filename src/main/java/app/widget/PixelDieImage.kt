package app.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay

/**
 * A rolling die drawn in pixel art: shows the faces 0 until [roundNumber] one after another,
 * [initialRoundNumber] frames in all, then stays on the last face and calls [onRollEnd].
 * [imageRes] gives the drawable of a face index.
 */
@Composable
fun PixelDieImage(
    roundNumber: Int,
    initialRoundNumber: Int,
    modifier: Modifier,
    onRollEnd: (() -> Unit)?,
    imageRes: (Int) -> Int,
) {
    var frame by remember { mutableIntStateOf(0) }
    LaunchedEffect(roundNumber, initialRoundNumber) {
        frame = 0
        while (frame < initialRoundNumber - 1) {
            delay(60)
            frame++
        }
        onRollEnd?.invoke()
    }
    Image(
        painter = painterResource(id = imageRes(frame % roundNumber)),
        contentDescription = null,
        modifier = modifier,
    )
}
