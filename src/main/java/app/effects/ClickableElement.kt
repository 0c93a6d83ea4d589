/*
 * Describes a clickable modifier by three values. j builds a new ClickableElementNode from them
 * and l copies them onto an existing one, while equals and hashCode compare exactly those three.
 */
package app.effects

class ClickableElement(
    val interactionSource: ElementState,
    val enabled: Boolean,
    val isFocusable: Boolean,
) : s2.w0_2() {
    override fun equals(other: Any?): Boolean {
        return other is ClickableElement &&
            interactionSource == other.interactionSource &&
            enabled == other.enabled &&
            isFocusable == other.isFocusable
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the JVM hash codes of true and false, so equal elements hash alike.
        return (((interactionSource.hashCode() * 31 + (if (enabled) 1231 else 1237)) * 31) +
            (if (isFocusable) 1231 else 1237))
    }

    override fun j(): s1.q_2 {
        val node = ClickableElementNode()
        node.interactionSource = interactionSource
        node.enabled = enabled
        node.isFocusable = isFocusable
        return node
    }

    override fun l(modifierNode: s1.q_2) {
        val node = modifierNode as ClickableElementNode
        node.interactionSource = interactionSource
        node.enabled = enabled
        node.isFocusable = isFocusable
    }
}
