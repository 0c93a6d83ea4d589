/*
 * Builds a table from each Gender ordinal to a case number, with Male as 1 and Female as 2, for
 * use in switches over Gender. Ordinals of any other constant stay 0.
 */
package app.prefs;

import studio.melsaro.data.model.Gender;

public abstract class GenderSwitchMapHolder {
    public static final int[] $SwitchMap$studio$melsaro$data$model$Gender;

    // Maps each Gender ordinal to its switch case index.
    static {
        int[] iArr = new int[Gender.values().length];
        // Each store is wrapped in a NoSuchFieldError catch, so the table still initialises if
        // that constant is absent at run time.
        try {
            iArr[Gender.Male.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Gender.Female.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$studio$melsaro$data$model$Gender = iArr;
    }
}
