/*
 * Immutable set of type flags and links built from the arguments plus a bit mask, defaults, that
 * overrides chosen arguments. DEFAULT is built from a fallback object that has every mask bit set.
 */
package app.metadata;

public final class TypeOptions {
    public static final TypeOptions DEFAULT;
    public final boolean nullable;
    public final boolean mutable;
    public final boolean reified;
    public final boolean suspended;
    public final boolean definitelyNotNull;
    public final TypeOptions outer;
    public final boolean flexible;
    public final TypeOptions arguments;
    public final TypeOptions abbreviation;
    public final boolean annotated;

    public TypeOptions(boolean nullable, boolean mutable, boolean reified, boolean suspended, boolean definitelyNotNull, TypeOptions outer, boolean flexible, TypeOptions arguments, TypeOptions abbreviation, int defaults) {
        // Each set bit of defaults replaces the matching argument by its default value.
        if ((defaults & 1) != 0) {
            nullable = true;
        }
        if ((defaults & 2) != 0) {
            mutable = true;
        }
        if ((defaults & 4) != 0) {
            reified = false;
        }
        if ((defaults & 8) != 0) {
            suspended = false;
        }
        if ((defaults & 0x10) != 0) {
            definitelyNotNull = false;
        }
        if ((defaults & 0x20) != 0) {
            outer = null;
        }
        this.nullable = nullable;
        this.mutable = mutable;
        this.reified = reified;
        this.suspended = suspended;
        this.definitelyNotNull = definitelyNotNull;
        this.outer = outer;
        this.flexible = (defaults & 0x40) != 0 ? true : flexible;
        // Bits 0x80 and 0x100 copy outer as it stands after bit 0x20 is applied, so a mask of 0xA0
        // leaves arguments null.
        this.arguments = (defaults & 0x80) != 0 ? outer : arguments;
        this.abbreviation = (defaults & 0x100) != 0 ? outer : abbreviation;
        // annotated has no parameter of its own: it is true unless bit 0x200 is set.
        this.annotated = (defaults & 0x200) == 0;
    }

    static {
        // 1023 sets all ten bits, so nullable, mutable and flexible are true, the other flags are
        // false, and all three links are null.
        TypeOptions fallback = new TypeOptions(false, false, false, false, false, null, false, null, null, 1023);
        // 988 leaves bits 1, 2 and 0x20 clear. As a result nullable and mutable stay false,
        // flexible is true, annotated is false, and outer, arguments and abbreviation all point to
        // fallback.
        TypeOptions value = new TypeOptions(false, false, false, false, false, fallback, false, null, null, 988);
        DEFAULT = value;
    }
}
