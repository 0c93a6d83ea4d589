/*
 * Builds the colour-and-shape styles that widgets use: three FillStyle factories and one
 * StrokeStyle factory. The factories that take a composer read theme colours from
 * ThemeAccess.LocalMelsaroColors through it. darkColors uses only fixed colours and needs no
 * composer. Every style ends with a SawtoothShape whose second argument is 1; the fill styles pass
 * iconGap and the stroke style passes 2.
 */
package app.ui.components;

import app.theme.MelsaroColors;
import app.theme.ThemeAccess;

import e1.p_2;
import e1.u_2;

import shape.SawtoothShape;

import z1.d0_2;
import z1.v_2;

public abstract class ColorDefaults {
    /**
     * Passed as the first SawtoothShape argument by all three fill factories.
     */
    public static final float iconGap = 4;

    public static FillStyle primaryColors(p_2 composer) {
        u_2 composerImpl = (u_2) composer;
        long containerColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).primary;
        // This is the only difference between primaryColors and lightColors: the shadow is a fixed
        // colour, not the theme's primaryShadow.
        long shadowColor = d0_2.e(4283710873L);
        long textColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).onPrimary;
        // The disabled container and shadow are fixed values and the disabled text is v_2.c.
        // lightColors and textColors use the same three.
        long disableContainerColor = d0_2.e(4290361279L);
        long disableShadowColor = d0_2.e(4288782501L);
        long disableTextColor = v_2.c;
        float gap = iconGap;
        SawtoothShape shape = new SawtoothShape(gap, 1);
        return new FillStyle(containerColor, shadowColor, textColor, disableContainerColor, disableShadowColor, disableTextColor, shape);
    }

    public static FillStyle lightColors(p_2 composer) {
        u_2 composerImpl = (u_2) composer;
        long containerColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).primary;
        long shadowColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).primaryShadow;
        long textColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).onPrimary;
        long disableContainerColor = d0_2.e(4290361279L);
        long disableShadowColor = d0_2.e(4288782501L);
        long disableTextColor = v_2.c;
        float gap = iconGap;
        SawtoothShape shape = new SawtoothShape(gap, 1);
        return new FillStyle(containerColor, shadowColor, textColor, disableContainerColor, disableShadowColor, disableTextColor, shape);
    }

    public static FillStyle darkColors() {
        // The enabled and disabled slots get the same three fixed colours, so a disabled widget
        // draws the same as an enabled one.
        return new FillStyle(d0_2.e(4294111479L), d0_2.e(4291347434L), d0_2.e(4286607067L), d0_2.e(4294111479L), d0_2.e(4291347434L), d0_2.e(4286607067L), new SawtoothShape(iconGap, 1));
    }

    public static StrokeStyle textColors(p_2 composer) {
        u_2 composerImpl = (u_2) composer;
        // The container comes from palette.surface. outline is used as the text colour and
        // outlineShadow as the shadow.
        long containerColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).palette.surface;
        long textColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).outline;
        long shadowColor = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalMelsaroColors)).outlineShadow;
        // Uses 2, not iconGap, so outlined items get a different edge from the fill styles.
        SawtoothShape shape = new SawtoothShape(2, 1);
        long disableContainerColor = d0_2.e(4290361279L);
        long disableShadowColor = d0_2.e(4288782501L);
        long disableTextColor = v_2.c;
        // The trailing 4 becomes StrokeStyle.offsetHeight.
        return new StrokeStyle(containerColor, shadowColor, textColor, disableContainerColor, disableShadowColor, disableTextColor, shape, 4);
    }
}
