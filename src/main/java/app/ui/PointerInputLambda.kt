/*
 * Composable body that builds a surface modifier from SurfaceStyling, using a computed colour, the
 * drag state and a slop converted to pixels. It adds a remembered semantics block and a remembered
 * PointerBlocker handler, then emits one reusable layout node whose content is onGesture. When the
 * caller reports no parameter change and Compose allows it, the whole group is skipped.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

class PointerInputLambda(
    val modifier: Modifier,
    val pointerScope: Shape,
    val pointerId: Long,
    val threshold: Float,
    val dragState: y.v_2,
    val slop: Float,
    val onGesture: ComposableLambda
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val color = SurfaceStyling.surfaceColor(pointerId, threshold, composer)
            val density = composer.consume(LocalDensity)
            // Uses the current LocalDensity: a slop of 8 at density 2.0 becomes 16 pixels.
            val slopPx = with(density) { slop.dp.toPx() }
            val surfaceModifier = SurfaceStyling.surfaceModifier(modifier, pointerScope, color, dragState, slopPx)
            // Two positional remembers follow. Each rememberedValue call reads the next slot, so
            // their order must stay fixed across recompositions.
            var properties = composer.rememberedValue()
            if (properties === Composer.Empty) {
                properties = a0.g_2(13)
                composer.updateRememberedValue(properties)
            }
            val semanticsModifier = surfaceModifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)
            var pointerInputEventHandler = composer.rememberedValue()
            if (pointerInputEventHandler === Composer.Empty) {
                pointerInputEventHandler = PointerBlocker
                composer.updateRememberedValue(pointerInputEventHandler)
            }
            // Because the key is the constant Unit and the handler is the same remembered
            // instance, no key change restarts pointer input on recomposition.
            val pointerModifier = semanticsModifier.pointerInput(Unit, pointerInputEventHandler as PointerInputEventHandler)

            // Emits a layout node whose content is the wrapped composable.
            val measurePolicy = e0.o_2.d(s1.c_2.a, true)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(pointerModifier)
            val factory = s2.g_2.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            e1.v_2.H(composer, measurePolicy, s2.g_2.f)
            e1.v_2.H(composer, localMap, s2.g_2.e)
            val setKeyHash = s2.g_2.g
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                a0.i_2.A(keyHash, composer, keyHash, setKeyHash)
            }
            e1.v_2.H(composer, materialized, s2.g_2.d)
            // Called between startReusableNode and endNode, so whatever onGesture emits becomes a
            // child of this node.
            onGesture.invoke(composer, 0)
            composer.endNode()
        } else {
            // Skipping keeps the previously emitted node and its children.
            composer.skipToGroupEnd()
        }
    }
}
