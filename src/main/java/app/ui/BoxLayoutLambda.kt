/*
 * Builds the composable body of a selectable surface as one Box around content. The caller's
 * modifier is chained with the shape, a color derived from color and tonalElevation, the border
 * and the shadow elevation in pixels, then made selectable with onClick. Density is read only when
 * the lambda composes.
 */
package app.ui

import app.ui.j8_2
import app.ui.k6_2
import app.ui.n4_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.animation.scale.j_2

/** Content of a selectable surface: a box drawing the surface background, shadow and border around [content]. */
internal fun selectableSurfaceBox(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    tonalElevation: Dp,
    border: BorderStroke?,
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onClick: () -> Unit,
    shadowElevation: Dp,
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    Box(
        modifier = j_2.f(
            j8_2.d(
                modifier.then(n4_2.b),
                shape,
                j8_2.e(color, tonalElevation),
                border,
                with(LocalDensity.current) { shadowElevation.toPx() },
            ).selectable(selected, interactionSource, k6_2.a(7), enabled, null, onClick)
        ),
        propagateMinConstraints = true,
    ) {
        // With propagateMinConstraints set, content receives the Box's minimum width and height,
        // so it fills at least the surface's minimum size.
        content()
    }
}
