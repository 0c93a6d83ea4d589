/*
 * Puts a BuffCard call behind a two-argument callback. It passes the captured modifier, title,
 * index and enabled flag, plus the stored changed mask with bit 0 set, run through v_2.K.
 */
package app.ui2;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

public final class StatefulContent implements vc.p_2 {
    public final r_2 modifier;
    public final String title;
    public final int index;
    public final boolean enabled;
    public final int changed;

    public StatefulContent(r_2 modifier, String title, int index, boolean enabled, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.index = index;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        e1.p_2 composer = (e1.p_2) composerRaw;
        ((Integer) changedRaw).getClass();
        // The incoming changed value is only cast to Integer; the stored mask is used in its
        // place.
        int changedBits = v_2.K(this.changed | 1);
        ChestScreenKt.BuffCard(this.modifier, this.title, this.index, this.enabled, composer, changedBits);
        return h0_2.a;
    }
}
