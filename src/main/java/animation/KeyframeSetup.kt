package animation

import androidx.compose.animation.core.KeyframesSpec

/**
 * Frame n is reached at n * stepValue ms, and durationMillis is the time of the last frame.
 */
internal class KeyframeSetup(private val startValue: Int, private val frameCount: Int, private val stepValue: Int) :
    (KeyframesSpec.KeyframesSpecConfig<Int>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Int>) {
        keyframes.durationMillis = frameCount * stepValue
        (0..frameCount).forEach { time ->
            with(keyframes) { time at stepValue * time }
        }
    }
}
