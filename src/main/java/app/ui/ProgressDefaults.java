/*
 * Exposes the ShapeTokenSet corner tokens under short names, from extraSmall up to full, assigned
 * once when the class loads.
 */
package app.ui;

public abstract class ProgressDefaults {
    public static final m0.CornerShape extraSmall;
    public static final m0.CornerShape small;
    public static final m0.CornerShape medium;
    public static final m0.CornerShape large;
    public static final m0.CornerShape largeIncreased;
    public static final m0.CornerShape extraLarge;
    public static final m0.CornerShape extraLargeIncreased;
    public static final m0.CornerShape extraExtraLarge;
    public static final m0.CornerBase full;

    static {
        extraSmall = c1.ShapeTokenSet.cornerExtraSmall;
        small = c1.ShapeTokenSet.cornerSmall;
        medium = c1.ShapeTokenSet.cornerMedium;
        large = c1.ShapeTokenSet.cornerLarge;
        largeIncreased = c1.ShapeTokenSet.cornerLargeIncreased;
        extraLarge = c1.ShapeTokenSet.cornerExtraLarge;
        extraLargeIncreased = c1.ShapeTokenSet.cornerExtraLargeIncreased;
        extraExtraLarge = c1.ShapeTokenSet.cornerExtraExtraLarge;
        full = c1.ShapeTokenSet.cornerFull;
        // Checks that the percent lies in [0, 100] and calls Requirements.fail otherwise; with the
        // value 100 the check passes.
        float f3 = 100;
        if (f3 < 0.0f || f3 > 100.0f) {
            d0.Requirements.fail("The percent should be in the range of [0, 100]");
        }
    }
}
