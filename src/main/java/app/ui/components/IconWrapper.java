/*
 * Replays a TintedSurface call from the stored tint, modifier, elevation and content, using
 * whatever composer invoke receives.
 */
package app.ui.components;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import vc.p_2;

public final class IconWrapper implements p_2 {
    public final long tint;
    public final r_2 modifier;
    public final float elevation;
    public final m1.c_2 content;

    public IconWrapper(long tint, r_2 modifier, float elevation, m1.c_2 content, int changed) {
        this.tint = tint;
        this.modifier = modifier;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The flag value is always the fixed v_2.K(3073), whatever value invoke receives.
        int changed$0 = v_2.K(3073);
        WidgetsKt.TintedSurface(tint, modifier, elevation, content, (e1.p_2) composer, changed$0);
        return h0_2.a;
    }
}
