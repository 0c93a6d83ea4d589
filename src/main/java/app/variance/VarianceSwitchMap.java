/*
 * Builds, once at class load, a table from Variance ordinal to switch case label.
 */
package app.variance;

import types.Variance;

public abstract class VarianceSwitchMap {
    // Case label for each Variance ordinal, used when switching over a Variance.
    public static final int[] $SwitchMap$types$Variance;

    static {
        // The table is sized by the current Variance values, and any slot past index 2 keeps 0.
        int[] map = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            // Ordinals 0, 1 and 2 map to labels 1, 2 and 3, so ordinal 1 selects case 2.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$types$Variance = map;
    }
}
