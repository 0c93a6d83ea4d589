/*
 * Builds a lookup from each widget background style's ordinal to a fixed case number, 1 for Style1
 * through 12 for Style12, which switch statements over those styles index into.
 */
package app.model;

import studio.melsaro.data.model.AppWidgetBackground;

public abstract class WidgetStyleSwitchMap {
    public static final int[] $SwitchMap$studio$melsaro$data$model$AppWidgetBackground;

    static {
        // Sized from the enum as it exists at run time, so every ordinal indexes safely; ordinals
        // that get no entry stay 0.
        int[] mapping = new int[AppWidgetBackground.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at run time raises
            // NoSuchFieldError for that slot only and the others are still filled; if Style3 has
            // ordinal 2, mapping[2] becomes 3.
            mapping[AppWidgetBackground.Style1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style7.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style8.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style9.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style10.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style11.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppWidgetBackground.Style12.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        // The array is published only after all twelve slots have been tried.
        $SwitchMap$studio$melsaro$data$model$AppWidgetBackground = mapping;
    }
}
