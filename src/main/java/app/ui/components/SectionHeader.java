/*
 * A singleton that draws a full-width strip filled with the theme's primary colour in a
 * SawtoothShape. It also holds icon-size and padding constants.
 */
package app.ui.components;

import app.composeui2.ComposableDispatchLambda;
import app.theme.MelsaroColors;
import app.theme.ThemeAccess;

import e1.p_2;
import e1.u_2;
import e1.y1_2;

import s1.r_2;

import shape.SawtoothShape;

public final class SectionHeader {
    public static final SectionHeader INSTANCE = new SectionHeader();
    public static final float iconSize = 30;
    public static final float largePadding = 32;
    public static final float smallPadding = 16;

    public final void render(r_2 modifier, p_2 composer, int changed) {
        u_2 $composer = (u_2) composer;
        $composer.f0(-1856289212);
        // Adds 4 to the caller's flags when f(modifier) is true and 2 otherwise. For example,
        // changed 0 with f true gives 4, and 4 & 3 is 0, not 2, so the drawing path runs.
        int dirty = ($composer.f(modifier) ? 4 : 2) | changed;
        if ($composer.T(dirty & 1, (dirty & 3) != 2)) {
            // The chain is built in this order: e0.d2_2.c with 1.0, e0.c_2.E with 4, the primary
            // background through y.n_2.e, then s1.a_2.d with 0.
            r_2 modifier$0 = e0.d2_2.c(modifier, 1.0F);
            modifier$0 = e0.c_2.E(modifier$0, 4, 0.0F, 2);
            modifier$0 = y.n_2.e(modifier$0, ((MelsaroColors) $composer.j(ThemeAccess.LocalMelsaroColors)).primary, new SawtoothShape(2, 1));
            modifier$0 = s1.a_2.d(modifier$0, 0.0F);
            e0.o_2.a(modifier$0, $composer, 0);
        } else $composer.W();
        y1_2 scopeUpdate = $composer.t();
        // On a non-null t() result, its d field is set to a lambda that holds this object, the
        // original modifier and the caller's changed (not dirty), tagged 11.
        if (scopeUpdate != null) scopeUpdate.d = new ComposableDispatchLambda(this, modifier, changed, 11);
    }
}
