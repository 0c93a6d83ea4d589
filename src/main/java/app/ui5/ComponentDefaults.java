/*
 * Holds one shared size constant, DefaultSize, fixed at 56.
 */
package app.ui5;

public abstract class ComponentDefaults {
    public static final float DefaultSize = 56;

}
