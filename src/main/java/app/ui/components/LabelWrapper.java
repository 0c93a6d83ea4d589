/*
 * Stores a LabeledText call, with its text, colour, style, modifier, letter spacing and line
 * limits, and replays it against the composer given to invoke.
 */
package app.ui.components;

import app.text.o0_2;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import vc.p_2;

public final class LabelWrapper implements p_2 {
    public final String text;
    public final long color;
    public final o0_2 style;
    public final r_2 modifier;
    public final float letterSpacing;
    /**
     * maxLines and minLines are forwarded as-is; nothing here enforces any order between them.
     */
    public final int maxLines;
    public final int minLines;
    public final int changed;

    public LabelWrapper(String text, long color, o0_2 style, r_2 modifier, float letterSpacing, int maxLines, int minLines, int changed) {
        this.text = text;
        this.color = color;
        this.style = style;
        this.modifier = modifier;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Bit 0 is forced on, so a stored 4 becomes 5 before v_2.K. The received flag is
        // discarded.
        int changed$0 = v_2.K(this.changed | 1);
        WidgetsKt.LabeledText(text, color, this.style, modifier, letterSpacing, maxLines, minLines, (e1.p_2) composer, changed$0);
        return h0_2.a;
    }
}
