/*
 * Lists the two mutability values that JavaTypeQualifiers can carry.
 */
package app.lifecycle.handlers;

public enum MutabilityKind {
    READ_ONLY,
    MUTABLE;

    private MutabilityKind() {
    }
}
