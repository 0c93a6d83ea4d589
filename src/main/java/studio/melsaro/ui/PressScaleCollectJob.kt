/*
 * Collects the interaction flow of interactionSource and hands each interaction to a
 * PressScaleCollector that drives the same animatable. Kind 0 builds the collector with kind 0,
 * and every other kind builds it with kind 1.
 */
package studio.melsaro.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope

/** Feeds the interactions of [interactionSource] into a [PressScaleCollector]. */
class PressScaleCollectJob(
    val interactionSource: MutableInteractionSource,
    val animatable: Animatable<Float, AnimationVector1D>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * scope is never read. The call stays suspended inside collect for as long as the flow keeps
     * emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> interactionSource.interactions.collect(PressScaleCollector(animatable, 0))
            else -> interactionSource.interactions.collect(PressScaleCollector(animatable, 1))
        }
    }
}
