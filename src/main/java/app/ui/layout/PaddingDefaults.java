/*
 * Holds defaultPadding, a shared constant set once to 48 when the class loads.
 */
package app.ui.layout;

public abstract class PaddingDefaults {
    public static final float defaultPadding;

    static {
        defaultPadding = 48;
    }
}
