/*
 * Checks that KeyframeSetup(0, 5, 100) puts frames 0 to 5 at 100 ms steps.
 */
package animation

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class KeyframeSetupTest {
    @Test
    fun fromFrameZeroEveryFrameIsShownAtItsTimeAndTheLastEndsTheAnimation() {
        val spec = KeyframesSpec(KeyframesSpec.KeyframesSpecConfig<Int>().apply(KeyframeSetup(0, 5, 100)))
        val animation = TargetBasedAnimation(spec, Int.VectorConverter, 0, 5)
        // Six frames from 0 to 500 ms: the duration is 500 ms.
        assertEquals(500L, animation.durationNanos / 1_000_000)
        // Sampling every 100 ms (100_000_000 ns) lands exactly on each frame, so each value is
        // exact.
        assertEquals(listOf(0, 1, 2, 3, 4, 5), (0..5).map { animation.getValueFromNanos(it * 100_000_000L) })
    }
}
