/*
 * Builds the shared MelsaroShadows once, on class load, from three ShadowModel values. The first
 * is black at 3 percent alpha, and the other two come from one base color at 12 percent and differ
 * only in shape radius, 5 versus 20.
 */
package app.theme;

import z1.ClipModifiers;
import z1.ColorValues;

public abstract class MelsaroShadows2 {
    public static final MelsaroShadows shadows;

    static {
        long black = ColorValues.black;
        ShadowModel shadowModel = new ShadowModel(0, 1, 5, 3, ColorValues.withAlpha(black, 0.03F));
        long shadowBase = ClipModifiers.color(4285755770L);
        ShadowModel shadowModel2 = new ShadowModel(0, 2, 5, 8, ColorValues.withAlpha(shadowBase, 0.12F));
        long shadowBase2 = ClipModifiers.color(4285755770L);
        shadows = new MelsaroShadows(shadowModel, shadowModel2, new ShadowModel(0, 2, 20, 8, ColorValues.withAlpha(shadowBase2, 0.12F)));
    }
}
