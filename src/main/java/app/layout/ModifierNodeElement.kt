package app.layout

import ui.element.SourceWrapper
import ui.node.ModifierNode

// Element whose node is kept in the element list of an EventDispatcher
internal class ModifierNodeElement(
    val dispatcher: EventDispatcher
) : SourceWrapper() {

    override fun create(): ModifierNode {
        return LayoutNodeModifier().apply {
            // Only the owner is set; the node joins dispatcher.elements in update.
            this.owner = this@ModifierNodeElement.dispatcher
        }
    }

    override fun update(node: ModifierNode) {
        val nodeModifier = node as LayoutNodeModifier
        // Move the node from its previous dispatcher to this one
        nodeModifier.owner?.elements?.remove(nodeModifier)
        dispatcher.elements.add(nodeModifier)
        nodeModifier.owner = dispatcher
    }

    /**
     * Equality and hashCode depend only on the dispatcher.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ModifierNodeElement &&
                this.dispatcher == other.dispatcher
    }

    override fun hashCode(): Int {
        return this.dispatcher.hashCode()
    }
}
