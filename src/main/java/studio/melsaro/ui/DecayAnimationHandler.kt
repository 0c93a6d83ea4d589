/*
 * Acts as a one-argument callback for a fling behaviour, sharing owner.animatedOffset between
 * writers and readers. Animation frames store their value into that state, and the offset branches
 * read it back as an integer vertical offset, so the offset always reflects the latest stored
 * frame.
 */
package studio.melsaro.ui

// Kinds 1 and 2 follow a decay animation, kind 0 and the rest give the vertical offset.
class DecayAnimationHandler(
    private val owner: app.composeui.OffsetFlingBehavior,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val density = p as androidx.compose.ui.unit.Density
                // toInt truncates toward zero, so 12.9 gives IntOffset(0, 12) and -3.7 gives
                // IntOffset(0, -3).
                return androidx.compose.ui.unit.IntOffset(0, owner.animatedOffset.floatValue.toInt())
            }
            1 -> {
                val anim = p as androidx.compose.animation.core.AnimationScope<Float, androidx.compose.animation.core.AnimationVector1D>
                val newValue = (anim.value as Number).toFloat()
                // Writing the state on every frame lets anything reading animatedOffset follow the
                // animation.
                owner.animatedOffset.floatValue = newValue
                return kotlin.Unit
            }
            2 -> {
                val anim = p as androidx.compose.animation.core.AnimationScope<Float, androidx.compose.animation.core.AnimationVector1D>
                val newValue = (anim.value as Number).toFloat()
                owner.animatedOffset.floatValue = newValue
                return kotlin.Unit
            }
            else -> {
                val density = p as androidx.compose.ui.unit.Density
                return androidx.compose.ui.unit.IntOffset(0, owner.animatedOffset.floatValue.toInt())
            }
        }
    }
}
