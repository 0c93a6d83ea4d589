@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s2

import androidx.compose.ui.node.ComposeUiNode

/**
 * ComposeUiNode's node factory and setters under the names the code reads them by.
 */
object g_2 {
    @JvmField
    val b: Function0<Any?> = ComposeUiNode.Constructor

    @JvmField
    val d: Function2<*, *, *> = ComposeUiNode.SetModifier

    @JvmField
    val e: Function2<*, *, *> = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val f: Function2<*, *, *> = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val g: Function2<*, *, *> = ComposeUiNode.SetCompositeKeyHash
}
