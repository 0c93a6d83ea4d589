/*
 * Composes a three-slot ConstraintLayout row for a picker. An invisible copy of the longest
 * formatted label fills the center, and two caller-supplied slots sit at its start and end sides,
 * centered vertically. The start and end slots run under the style's text style and the theme's
 * cover text color. The center text keeps the middle width equal to the widest label.
 */
package app.di3

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ThemeAccess

class PickerContent(
    val gridCallbackGuard: MutableState<Unit>,
    val columnContext: ConstraintLayoutScope,
    callback: () -> Unit,
    val builderMap: IntArray,
    val outerBuilder: (Int, Int) -> String,
    val itemHeight: NumberPickerStyle,
    val widthDp: @Composable () -> Unit,
    val trackingColor: @Composable () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // This follows the Compose skipping convention: when the low bits say the parameters are
        // unchanged and the composer may skip, the group is skipped without recomposing.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This write runs on every composition of the content.
        gridCallbackGuard.value = Unit
        // The scope is reset before the refs are created, so each composition gets three fresh
        // references.
        columnContext.reset()
        val (startRef, centerRef, endRef) = columnContext.createRefs()

        Box(Modifier.constrainAs(startRef, ConstraintBlock(centerRef, 0))) {
            CompositionLocalProvider(
                LocalTextStyle provides itemHeight.textStyle,
                LocalContentColor provides ThemeAccess.current.coverText,
                content = widthDp
            )
        }

        // The label is recomputed only when the array or formatter changes. An empty builderMap
        // makes maxBy throw NoSuchElementException.
        val widestLabel = remember(builderMap, outerBuilder) {
            val filterActiveArray = builderMap.mapIndexed { index, value ->
                outerBuilder(index, value)
            }
            filterActiveArray.maxBy { it.length }
        }
        // The widest label is laid out invisibly so the center column keeps a stable width
        Text(
            widestLabel,
            Modifier.alpha(0f).constrainAs(centerRef, CenterBiasConstraint),
            style = itemHeight.textStyle
        )

        // Variant 1 starts this slot at the center's end, mirroring the start slot's variant 0.
        Box(Modifier.constrainAs(endRef, ConstraintBlock(centerRef, 1))) {
            CompositionLocalProvider(
                LocalTextStyle provides itemHeight.textStyle,
                LocalContentColor provides ThemeAccess.current.coverText,
                content = trackingColor
            )
        }
    }
}
