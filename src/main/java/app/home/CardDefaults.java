/*
 * Holds the compact card height, 16, as a shared constant.
 */
package app.home;

public abstract class CardDefaults {
    public static final float compactHeight = 16;
}
