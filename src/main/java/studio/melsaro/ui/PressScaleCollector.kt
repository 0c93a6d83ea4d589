/*
 * Turns each interaction it receives into a scale animation on the shared animatable, always using
 * pressScaleSpec. An m_2 interaction snaps the value to 1.0 and then animates it down to 0.97, l_2
 * animates it back to 1.0, and n_2 animates it up to 1.03. Interactions of any other type leave
 * the value unchanged. emit waits for each animation to finish before returning, so this collector
 * handles interactions one at a time and in the order they arrive.
 */
package studio.melsaro.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.FlowCollector

/** Scales [animatable] as interactions arrive. */
class PressScaleCollector(
    val animatable: Animatable<Float, AnimationVector1D>,
    val kind: Int,
) : FlowCollector<Interaction> {

    suspend fun animatePress(interaction: Interaction) {
        when (kind) {
            0 -> when (interaction) {
                is c0.m_2 -> {
                    // The snap makes each m_2 animation start from 1.0, even when an earlier n_2
                    // left the value at 1.03.
                    animatable.snapTo(1.0f)
                    animatable.animateTo(0.97f, pressScaleSpec)
                }
                is c0.l_2 -> animatable.animateTo(1.0f, pressScaleSpec)
                is c0.n_2 -> animatable.animateTo(1.03f, pressScaleSpec)
            }
            else -> when (interaction) {
                is c0.m_2 -> {
                    animatable.snapTo(1.0f)
                    animatable.animateTo(0.97f, pressScaleSpec)
                }
                is c0.l_2 -> animatable.animateTo(1.0f, pressScaleSpec)
                is c0.n_2 -> animatable.animateTo(1.03f, pressScaleSpec)
            }
        }
    }

    override suspend fun emit(value: Interaction) {
        animatePress(value)
    }
}
