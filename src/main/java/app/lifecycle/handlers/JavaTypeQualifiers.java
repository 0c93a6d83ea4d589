/*
 * Holds a fixed set of type qualifiers: an optional nullability kind, an optional mutability kind
 * and two boolean flags, all final. The two-argument constructor leaves mutability null and sets
 * the last flag to false.
 */
package app.lifecycle.handlers;

public final class JavaTypeQualifiers {
    /**
     * Shared instance with no nullability, no mutability and both flags false.
     */
    public static final JavaTypeQualifiers NONE = new JavaTypeQualifiers(null, false);
    public final NullabilityKind nullability;
    public final MutabilityKind mutability;
    public final boolean notNullable;
    public final boolean definitelyNotNull;

    public JavaTypeQualifiers(NullabilityKind nullabilityQualifier,
                              MutabilityKind mutabilityQualifier, boolean isForWarningOnly, boolean isTypeParameterWithNotNullUpperBound) {
        this.nullability = nullabilityQualifier;
        this.mutability = mutabilityQualifier;
        this.notNullable = isForWarningOnly;
        this.definitelyNotNull = isTypeParameterWithNotNullUpperBound;
    }

    public JavaTypeQualifiers(NullabilityKind nullabilityQualifier,
                              boolean z) {
        this(nullabilityQualifier, null, z, false);
    }
}
