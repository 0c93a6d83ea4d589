/*
 * Modifier element that hands an optional primary and secondary key handler to a ClickHandlerNode.
 * It sets them when the node is created and again on each update of an existing node.
 */
package ui.input

import ui.element.SourceWrapper
import ui.node.ModifierNode

// Element that hands its two handlers to a ClickHandlerNode
internal data class DualCallbackElement(
    val primaryHandler: ((KeyEventWrapper) -> Boolean)?,
    val secondaryHandler: ((KeyEventWrapper) -> Boolean)?
) : SourceWrapper() {
    override fun create(): ModifierNode = ClickHandlerNode().apply {
        this.primaryHandler = this@DualCallbackElement.primaryHandler
        this.secondaryHandler = this@DualCallbackElement.secondaryHandler
    }

    override fun update(node: ModifierNode) {
        (node as ClickHandlerNode).apply {
            this.primaryHandler = this@DualCallbackElement.primaryHandler
            this.secondaryHandler = this@DualCallbackElement.secondaryHandler
        }
    }

    /**
     * Handlers are compared by reference, so a new lambda instance counts as a change even when
     * its code is the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DualCallbackElement) return false
        return primaryHandler === other.primaryHandler && secondaryHandler === other.secondaryHandler
    }
}
