/*
 * Appends an EventDispatcherElement built from the given dispatcher to the modifier through f.
 */
package app.layout;

import s1.r_2;

public abstract class LayoutModifiers {
    public static final r_2 withEventDispatcher(r_2 modifier, EventDispatcher dispatcher) {
        return modifier.f(new EventDispatcherElement(dispatcher));
    }
}
