/*
 * Adapts one of two composable calls to a two-argument callback. invoke uses the incoming changed
 * value only for its Integer cast, then calls ItemPicker or TorriViaWall with the captured scope,
 * modifier and callback, plus the stored changed value with its lowest bit set.
 */
package app.ui2;

import e1.v_2;

import fc.h0_2;

import melsaro.ui.ComposeHelpers;

import s1.r_2;

public final class ContentLambda implements vc.p_2 {
    // Selects which composable invoke renders.
    public final int kind;
    public final rf.b_2 scope;
    public final vc.a_2 callback;
    public final r_2 modifier;
    public final int changed;

    /**
     * Scope before callback gives kind 1 (TorriViaWall). Swapping the first two arguments
     * gives kind 0 (ItemPicker).
     */
    public ContentLambda(rf.b_2 scope, vc.a_2 callback, r_2 modifier, int changed) {
        this.kind = 1;
        this.scope = scope;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    public ContentLambda(vc.a_2 callback, rf.b_2 scope, r_2 modifier, int changed) {
        this.kind = 0;
        this.callback = callback;
        this.scope = scope;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        switch (this.kind) {
            case 0:
                e1.p_2 composer = (e1.p_2) composerRaw;
                ((Integer) changedRaw).getClass();
                // The stored changed value is used, not the incoming one; setting bit 0 turns 6
                // into 7 and leaves 7 as 7 before v_2.K receives it.
                int changedBits = v_2.K(changed | 1);
                ChestScreenKt.ItemPicker(changedBits, composer, this.scope, this.modifier, this.callback);
                return h0_2.a;
            // Any kind other than 0 lands here; the constructors only produce 1.
            default:
                composer = (e1.p_2) composerRaw;
                ((Integer) changedRaw).getClass();
                changedBits = v_2.K(changed | 1);
                ComposeHelpers.TorriViaWall(changedBits, composer, this.scope, this.modifier, this.callback);
                return h0_2.a;
        }
    }
}
