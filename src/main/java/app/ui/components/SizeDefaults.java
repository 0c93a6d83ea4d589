/*
 * Shared spacing, padding and border sizes, plus two strokes built from the border width of 2.
 */
package app.ui.components;

import m7.g0_2;

import z1.r0_2;

public abstract class SizeDefaults {
    public static final float spacing = 4;
    public static final float paddingLarge = 48;
    public static final float paddingMedium = 24;
    public static final float borderWidth = 2;
    public static final r0_2 borderStroke = g0_2.c(borderWidth, 2);
    public static final r0_2 outlineStroke = g0_2.b(false, borderWidth);
}
