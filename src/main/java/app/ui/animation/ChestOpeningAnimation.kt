/*
 * Plays one burst of the open chest image: a remembered Animatable runs once from 0 to 1, growing
 * and fading the image, and then calls the finish callback.
 */
package app.ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import studio.galvelio.melsaro.R

/** The open chest bursts (grows and fades) over [durationMillis], then [onFinished] runs. */
@Composable
fun ChestOpeningAnimation(modifier: Modifier, durationMillis: Long, onFinished: () -> Unit) {
    val progress = remember { Animatable(0f) }
    // Keyed on Unit, the effect starts once per entry into composition, so later values of
    // durationMillis or onFinished are not picked up.
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(durationMillis.toInt(), easing = LinearEasing))
        onFinished()
    }
    Image(
        painterResource(R.drawable.openchest15),
        contentDescription = "chest",
        modifier = modifier.scale(1f + 0.2f * progress.value),
        alpha = 1f - 0.5f * progress.value,
    )
}
