/*
 * Defers a ComposeHelpers.SectionHeader call: it captures the title resource, title text,
 * modifier, a long value and two flag words, and replays them when invoked.
 */
package app.flow2;

import app.ui.components.ComposeHelpers;

import fc.h0_2;

public final class CallLambda implements vc.p_2 {
    public final int titleRes;
    public final String title;
    public final s1.r_2 modifier;
    public final long value;
    public final int changed;
    public final int defaults;

    public CallLambda(int titleRes, String title, s1.r_2 modifier, long value, int changed, int defaults) {
        this.titleRes = titleRes;
        this.title = title;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer = (e1.p_2) composerArg;
        ((Number)changedArg).intValue();
        // The stored changed word is OR'ed with 1 before going through e1.v_2.K, so 4 becomes 5.
        // The defaults word is forwarded unchanged as the last argument.
        int changed = e1.v_2.K(this.changed|1);
        ComposeHelpers.SectionHeader(this.titleRes, this.title, this.modifier, this.value, composer, changed, this.defaults);
        return h0_2.a;
    }
}
