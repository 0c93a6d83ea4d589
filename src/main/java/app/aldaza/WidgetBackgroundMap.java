/*
 * Builds, once at class load, a table from each AppWidgetBackground constant's ordinal to a case
 * number from 1 to 12, so a switch over the enum can use fixed numbers instead of ordinals. Slots
 * that are never assigned stay 0, which matches none of those numbers.
 */
package app.aldaza;

import studio.melsaro.data.model.AppWidgetBackground;

public abstract class WidgetBackgroundMap {
    // Maps each AppWidgetBackground ordinal to its switch case number.
    public static final int[] $SwitchMap$studio$melsaro$data$model$AppWidgetBackground;

    static {
        // Sized from values() at run time, so every ordinal of the enum as loaded falls in range
        // even if the constants' count or order differs.
        int[] mapping = new int[AppWidgetBackground.values().length];
        try {
            // Each constant has its own guard: if one no longer exists, NoSuchFieldError skips
            // only its slot, which stays 0, and the rest still fill in.
            mapping[AppWidgetBackground.Style1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style7.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style8.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style9.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style10.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style11.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppWidgetBackground.Style12.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$studio$melsaro$data$model$AppWidgetBackground = mapping;
    }
}
