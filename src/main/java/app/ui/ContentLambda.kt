/*
 * Composable body that, unless Compose lets the group be skipped, adds a remembered semantics
 * block to a box modifier and emits one reusable layout node. Inside that node it renders
 * ModalBottomSheet.Scrim and ModalBottomSheet.Content, forwarding the constructor fields
 * unchanged. The scrim's visibility is derived from the sheet state's anchored target value.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.CoroutineScope

class ContentLambda(
    val startTime: Long,
    val onClick: () -> Unit,
    val state: BottomSheetState,
    val config: SheetProperties,
    val modifier: w.c_2,
    val scope: CoroutineScope,
    val onDismiss: (Any) -> Unit,
    val shape: Modifier,
    val elevation: Float,
    val enabled: Boolean,
    val colors: Shape,
    val contentColor: Long,
    val borderColor: Long,
    val borderWidth: Float,
    val leadingContent: (Composer, Int) -> Unit,
    val trailingContent: (Composer, Int) -> Unit,
    val interactionSource: ComposableLambda
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Passing false when the low two bits of changed equal 2, meaning the caller reports no
        // parameter change, is what allows shouldExecute to permit a skip.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val boxModifier = e0.c_2.s(e0.d2_2.c)
            // The block is stored in the slot table on first composition and read back afterwards,
            // so semantics always receives the same instance; rememberedValue reads slots by
            // position, so the order of reads in this group must not change between compositions.
            var properties = composer.rememberedValue()
            if (properties === Composer.Empty) {
                properties = a0.g_2(11)
                composer.updateRememberedValue(properties)
            }
            val semanticsModifier = boxModifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)

            // Emits a layout node that holds both composables below.
            val measurePolicy = e0.o_2.d(s1.c_2.a, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(semanticsModifier)
            val factory = s2.g_2.b
            // Everything composed before the matching endNode becomes a child of this node, so the
            // two calls must stay paired.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            e1.v_2.H(composer, measurePolicy, s2.g_2.f)
            e1.v_2.H(composer, localMap, s2.g_2.e)
            val setKeyHash = s2.g_2.g
            // The key hash is written again only for a new node or when the stored hash differs
            // from the current one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                a0.i_2.A(keyHash, composer, keyHash, setKeyHash)
            }
            e1.v_2.H(composer, materialized, s2.g_2.d)

            val sheetState = state
            // Visibility uses the target rather than the current value, so the scrim counts as
            // visible as soon as the target is anything but Hidden, even while the current value
            // is still Hidden.
            val visible = (sheetState.anchoredState.targetValue.value as SheetVisibility) != SheetVisibility.Hidden
            ModalBottomSheet.Scrim(startTime, onClick, visible, config.isDismissible, composer, 0)
            ModalBottomSheet.Content(modifier, scope, onClick, onDismiss, shape, sheetState, elevation, enabled, colors, contentColor, borderColor, borderWidth, leadingContent, trailingContent, interactionSource, composer, 70)
            composer.endNode()
        } else {
            // When skipping, the node and its children from the previous composition stay as they
            // were.
            composer.skipToGroupEnd()
        }
    }
}
