/*
 * Forwards two strings, a modifier and two extra values to one of two row helpers. Kind 0 selects
 * ComposeHelpers.LabelledValue; any other kind selects TorriViaScreensKt.ChallengeInfoRow.
 */
package app.flow2;

import app.tempstate.TorriViaScreensKt;
import app.ui.components.ComposeHelpers;

import fc.h0_2;

public final class SwitchingLambda implements vc.p_2 {
    public final String first;
    public final String second;
    public final s1.r_2 modifier;
    public final e0.g_2 extra;
    public final s1.d_2 extraOptions;
    public final int kind;

    public SwitchingLambda(String first, String second, s1.r_2 modifier, e0.g_2 extra, s1.d_2 extraOptions, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.extra = extra;
        this.extraOptions = extraOptions;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer;
        // Both branches send the same five captured values in the same order with flag word 1.
        // That keeps the two helpers interchangeable here, as long as their parameter lists stay
        // aligned.
        switch (kind){
            case 0:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                int changed = e1.v_2.K(1);
                ComposeHelpers.LabelledValue(this.first, this.second, this.modifier, this.extra, this.extraOptions, composer, changed);
                return h0_2.a;
            case 1:
            // Case 1 and default share one body, so unknown kinds fall back to ChallengeInfoRow
            // rather than throwing.
            default:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                changed = e1.v_2.K(1);
                TorriViaScreensKt.ChallengeInfoRow(this.first, this.second, this.modifier, this.extra, this.extraOptions, composer, changed);
                return h0_2.a;
        }
    }
}
