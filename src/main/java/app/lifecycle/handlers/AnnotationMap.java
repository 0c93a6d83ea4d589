/*
 * Wraps a LinkedHashMap as given, so iteration follows insertion order.
 */
package app.lifecycle.handlers;

import java.util.LinkedHashMap;

public final class AnnotationMap {
    public final LinkedHashMap entries;

    public AnnotationMap(LinkedHashMap linkedHashMap) {
        this.entries = linkedHashMap;
    }
}
