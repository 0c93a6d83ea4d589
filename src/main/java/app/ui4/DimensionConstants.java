/*
 * Two shared float sizes, 68 and 76, set once in the static initializer and read-only afterward.
 */
package app.ui4;

public abstract class DimensionConstants {
    public static final float primarySize;
    public static final float secondarySize;

    static {
        primarySize = 68;
        secondarySize = 76;
    }
}
