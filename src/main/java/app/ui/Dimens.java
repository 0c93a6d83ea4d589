/*
 * Exposes c1.h_2.b as a named spacing constant, read once when the class loads.
 */
package app.ui;

public abstract class Dimens {
    public static final float DefaultSpacing = c1.h_2.b;
}
