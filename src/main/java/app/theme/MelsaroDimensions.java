/*
 * Defines the two fixed dimension sets: compact, whose maxScreenWidth is Float.NaN, and regular,
 * with wider spacing and a maxScreenWidth of 720.
 */
package app.theme;

public abstract class MelsaroDimensions {
    public static final MelsaroDimension compactDimensions;
    public static final MelsaroDimension regularDimensions;

    static {
        float dp16 = 16;
        float dp24 = 24;
        float dp8 = 8;
        float dp12 = 12;
        float dp6 = 6;
        // The named locals are shared between both sets, so changing one, such as dp8, alters
        // fields in both.
        compactDimensions = new MelsaroDimension(dp16, dp24, dp16, dp8, dp12, dp8, dp8, dp6, 4, Float.NaN);
        regularDimensions = new MelsaroDimension(28, 48, dp24, dp16, dp16, dp12, dp12, 10, dp8, 720);
    }
}
