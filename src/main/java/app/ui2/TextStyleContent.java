/*
 * Puts a GemstoneCount call behind a two-argument callback, with the captured color, modifier,
 * background and text style.
 */
package app.ui2;

import app.text.o0_2;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

public final class TextStyleContent implements vc.p_2 {
    public final long color;
    public final r_2 modifier;
    public final long background;
    public final o0_2 style;
    public final int changed;
    public final int flags;

    public TextStyleContent(long color, r_2 modifier, long background, o0_2 style, int changed, int flags) {
        this.color = color;
        this.modifier = modifier;
        this.background = background;
        this.style = style;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        e1.p_2 composer = (e1.p_2) composerRaw;
        ((Integer) changedRaw).getClass();
        // Only the changed mask gets bit 0 set and goes through v_2.K; flags reaches GemstoneCount
        // unchanged as its last argument, and changedRaw only has to be an Integer.
        int changedBits = v_2.K(this.changed | 1);
        ChestScreenKt.GemstoneCount(this.color, this.modifier, this.background, this.style, composer, changedBits, this.flags);
        return h0_2.a;
    }
}
