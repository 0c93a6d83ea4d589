/*
 * Holds the default button height, 52, as a shared constant.
 */
package app.home;

public abstract class ButtonDefaults {
    public static final float defaultHeight = 52;
}
