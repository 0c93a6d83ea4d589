/*
 * Describes a click modifier with an optional long click, creating a CombinedClickableNode in j
 * and updating one in l. Lambdas compare by identity, so a newly created lambda makes the element
 * unequal.
 */
package app.effects

internal class CombinedClickableElement(
    val interactionSource: c0.k?,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)?,
) : s2.w0_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || this.javaClass != other.javaClass) {
            return false
        } else {
            val otherElement = other as CombinedClickableElement
            return this.interactionSource == otherElement.interactionSource
                && this.onClick === otherElement.onClick
                && this.onLongClick === otherElement.onLongClick
        }
    }

    override fun hashCode(): Int {
        // 961 and 29791 are 31 squared and cubed, and 1237 and 1231 fold in fixed false and true
        // values, so only the three fields vary the hash.
        val base = (((this.interactionSource?.hashCode() ?: 0) * 961 + 1237) * 31 + 1231) * 29791
        val withClick = (this.onClick.hashCode() + base) * 961
        return (withClick + (this.onLongClick?.hashCode() ?: 0)) * 961 + 1231
    }

    override fun j(): s1.q_2 {
        return CombinedClickableNode(this.interactionSource, this.onClick, this.onLongClick)
    }

    override fun l(modifierNode: s1.q_2) {
        val node = modifierNode as CombinedClickableNode
        var needResetPointerInput = false
        node.hasElementUpdate = true
        // Adding or removing onLongClick resets interactions and calls s2.l_2.m before the new
        // value is stored.
        if ((node.onLongClick == null) != (this.onLongClick == null)) {
            node.resetInteractions()
            s2.l_2.m(node)
            needResetPointerInput = true
        }

        node.onLongClick = this.onLongClick
        // A node that was disabled always gets its pointer input reset
        val resetPointerInput = needResetPointerInput || !node.isEnabled

        // isEnabled was read above, before updateCommon runs.
        node.updateCommon(this.interactionSource, null, false, true, null, null, this.onClick)
        if (resetPointerInput) {
            val pointerInputNode = node.pointerInputNode
            pointerInputNode?.D0()
        }
    }
}
