/*
 * Defers a ComposeHelpers.CountdownDialog call with a captured duration, title, text, finish
 * callback and modifier.
 */
package app.flow2;

import app.ui.components.ComposeHelpers;

import fc.h0_2;

public final class GroupLambda implements vc.p_2 {
    public final long duration;
    public final String title;
    public final String text;
    public final vc.a_2 onFinish;
    public final s1.r_2 modifier;

    public GroupLambda(long duration, String title, String text, vc.a_2 onFinish, s1.r_2 modifier, int changed) {
        this.duration = duration;
        this.title = title;
        this.text = text;
        this.onFinish = onFinish;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer = (e1.p_2) composerArg;
        ((Number)changedArg).intValue();
        // Passes the fixed constant 24577 through K instead of a flag word captured at
        // construction, so every invocation sends the helper the same value.
        int changed = e1.v_2.K(24577);
        ComposeHelpers.CountdownDialog(this.duration, this.title, this.text, this.onFinish, this.modifier, composer, changed);
        return h0_2.a;
    }
}
