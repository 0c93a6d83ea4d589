package animation

import androidx.compose.animation.core.KeyframesSpec

/**
 * Frame n is reached at n * stepValue ms, while durationMillis comes from startValue rather than
 * from frameCount.
 */
internal class KeyframeSetup(private val startValue: Int, private val frameCount: Int, private val stepValue: Int) :
    (KeyframesSpec.KeyframesSpecConfig<Int>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Int>) {
        keyframes.durationMillis = startValue
        (0..frameCount).forEach { time ->
            with(keyframes) { time at stepValue * time }
        }
    }
}
