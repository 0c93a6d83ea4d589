/*
 * Draws one of three small pieces of content in a captured color, chosen by kind. Kind 1 shows the
 * boss_challenge_this_month string as text, 0 shows GemstoneCount aligned with 24 padding, and any
 * other kind draws through e0.o_2.a with a modifier built from the color. Each branch first checks
 * the incoming mask and calls W instead of drawing when T returns false.
 */
package app.ui2;

import app.ui.a9;

import e0.s_2;

import e1.u_2;

import fc.h0_2;

import s1.r_2;

import studio.galvelio.melsaro.R;

public final class TorriViaContent implements vc.p_2 {
    // Selects which composable invoke renders.
    public final int kind;
    public final long color;

    public TorriViaContent(int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        u_2 composerImpl;
        boolean unpack;
        int changedBits;
        switch (this.kind) {
            case 1:
                composerImpl = (u_2) ((e1.p_2) composerRaw);
                changedBits = (Integer) changedRaw;
                // unpack is false only when the low two bits are 10, for example with mask 2 or 6.
                unpack = (changedBits & 3) != 2;
                int dirty = changedBits & 1;
                if (!composerImpl.T(dirty, unpack)) {
                    composerImpl.W();
                } else {
                    String text = n9.b_2.C(composerImpl, R.string.boss_challenge_this_month);
                    a9.b(text, null, this.color, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262138);
                }
                return h0_2.a;
            default:
                composerImpl = (u_2) ((e1.p_2) composerRaw);
                changedBits = (Integer) changedRaw;
                unpack = (changedBits & 3) != 2;
                dirty = changedBits & 1;
                if (!composerImpl.T(dirty, unpack)) {
                    composerImpl.W();
                } else {
                    r_2 modifier = e0.c_2.z(s1.o_2.b, 0.0f, -2, 1);
                    long color = this.color;
                    boolean changed = composerImpl.e(color);
                    Object value = composerImpl.Q();
                    // A new b_2 holding the color is made and passed to o0 only when e(color) is
                    // true or Q() returns e1.o_2.a; otherwise the object from Q() is reused.
                    if (changed || value == e1.o_2.a) {
                        value = new androidx.room.support.b_2(28, color);
                        composerImpl.o0(value);
                    }
                    e0.o_2.a(w1.f_2.d(modifier, (vc.l_2) value), composerImpl, 0);
                }
                return h0_2.a;
            case 0:
                composerImpl = (u_2) ((e1.p_2) composerRaw);
                changedBits = (Integer) changedRaw;
                unpack = (changedBits & 3) != 2;
                dirty = changedBits & 1;
                if (!composerImpl.T(dirty, unpack)) {
                    composerImpl.W();
                } else {
                    s1.o_2 companion = s1.o_2.b;
                    s1.j_2 alignment = s1.c_2.c;
                    float padding = 24;
                    r_2 modifier = e0.c_2.G(s_2.b.f(companion, alignment), 0.0f, padding, padding, 0.0f, 9);
                    // Background 0L, a null style and 12 as the last argument are fixed here; only
                    // color and modifier vary.
                    ChestScreenKt.GemstoneCount(this.color, modifier, 0L, null, composerImpl, 0, 12);
                }
                return h0_2.a;
        }
    }
}
