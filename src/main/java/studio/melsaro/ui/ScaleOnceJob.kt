/*
 * Runs at most one animation of animatable back to 1.0 with pressScaleSpec. It returns at once
 * without animating when animate is true, and kind 0 behaves the same as every other kind.
 */
package studio.melsaro.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/** Animates [animatable] back to full scale unless [animate] is set. */
class ScaleOnceJob(
    val animate: Boolean,
    val animatable: Animatable<Float, AnimationVector1D>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> if (!animate) {
                animatable.animateTo(1.0f, pressScaleSpec)
            }
            else -> if (!animate) {
                animatable.animateTo(1.0f, pressScaleSpec)
            }
        }
    }
}
