/*
 * Builds a table once, when the class initializes, that maps NullabilityKind ordinals to case
 * numbers. NULLABLE maps to 1, NOT_NULL maps to 2 and FORCE_FLEXIBILITY stays 0.
 */
package app.lifecycle.handlers;

public abstract class NullabilityMapping {
    // Switch case numbers indexed by NullabilityKind ordinal.
    public static final int[] nullabilityKindCases;

    static {
        int[] cases = new int[NullabilityKind.values().length];
        try {
            cases[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[2] = 2;
        } catch (NoSuchFieldError e) {}
        nullabilityKindCases = cases;
    }
}
