/*
 * Steps through the level-up drawables from a coroutine, one frame at a time. A remembered index
 * selects the image drawn, and the effect reports each index and then the end.
 */
package app.ui.animation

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
import studio.galvelio.melsaro.R

private val levelUpFrames = intArrayOf(
    R.drawable.level_up_animation_0, R.drawable.level_up_animation_1, R.drawable.level_up_animation_2,
    R.drawable.level_up_animation_3, R.drawable.level_up_animation_4, R.drawable.level_up_animation_5,
    R.drawable.level_up_animation_6, R.drawable.level_up_animation_7, R.drawable.level_up_animation_8,
)

/**
 * The level-up frames (level_up_animation_0 until [frameCount]) played once, [frameMillis] each;
 * [onEnd] runs after the last one, which stays shown. [onFrame] is told each frame index.
 */
@Composable
fun LevelUpAnimation(
    frameCount: Int,
    frameMillis: Long,
    modifier: Modifier,
    onEnd: (() -> Unit)?,
    onFrame: (Int) -> Unit,
) {
    var frame by remember { mutableIntStateOf(0) }
    // A change of either key restarts the effect, but frame keeps its value, so playback resumes
    // from the current index rather than 0 and that index is reported again.
    LaunchedEffect(frameCount, frameMillis) {
        onFrame(frame)
        // With frameCount 4 and frameMillis 100, frames 0 to 3 are shown 100 ms apart and each is
        // reported. With frameCount 1 or less the loop is skipped and onEnd runs at once.
        while (frame < frameCount - 1) {
            delay(frameMillis)
            frame++
            onFrame(frame)
        }
        onEnd?.invoke()
    }
    // The modulo wraps an index past the nine drawables, so frame 9 shows the first drawable
    // again.
    Image(painter = painterResource(levelUpFrames[frame % levelUpFrames.size]), contentDescription = null, modifier = modifier)
}
