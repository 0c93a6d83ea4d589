/*
 * Links this node to its owning EventDispatcher's elements. r0 calls elements.j and then
 * elements.b with the node; t0 calls only elements.j.
 */
package app.layout;

import s1.q_2;

public final class LayoutNodeModifier extends q_2 {
    public EventDispatcher owner;

    @Override
    public final boolean o0() {
        return false;
    }

    @Override
    public final void r0() {
        EventDispatcher eventDispatcher = this.owner;
        // With a null owner both calls are skipped, so the node is never handed to any elements
        // collection.
        if (eventDispatcher != null) {
            eventDispatcher.elements.j(this);
        }
        if (eventDispatcher != null) {
            eventDispatcher.elements.b(this);
        }
        this.owner = eventDispatcher;
    }

    @Override
    public final void t0() {
        EventDispatcher eventDispatcher = this.owner;
        if (eventDispatcher != null) {
            eventDispatcher.elements.j(this);
        }
    }
}
