/*
 * Lists the nullability values; their ordinals 0, 1 and 2 follow this order.
 */
package app.lifecycle.handlers;

public enum NullabilityKind {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL;

    private NullabilityKind() {
    }
}
