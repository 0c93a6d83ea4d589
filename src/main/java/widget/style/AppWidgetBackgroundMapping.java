/*
 * Builds, once at class initialization, an int array indexed by AppWidgetBackground ordinal that
 * maps Style1 to Style12 to the numbers 1 to 12. For example, if Style3 has ordinal 2, then
 * table[2] is 3. Each entry is written in its own try block, so a NoSuchFieldError for one
 * constant leaves only that slot at 0.
 */
package widget.style;

import studio.melsaro.data.model.AppWidgetBackground;

// Ordinal lookup table used by switches over AppWidgetBackground.
public abstract class AppWidgetBackgroundMapping {
    public static final int[] $SwitchMap$studio$melsaro$data$model$AppWidgetBackground;

    static {
        // Sized from values().length, so any constant not listed below keeps the default 0.
        int[] table = new int[AppWidgetBackground.values().length];
        try {
            table[AppWidgetBackground.Style1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style7.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style8.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style9.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style10.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style11.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            table[AppWidgetBackground.Style12.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every entry has been attempted, so readers never
        // see a partly filled table.
        $SwitchMap$studio$melsaro$data$model$AppWidgetBackground = table;
    }
}
