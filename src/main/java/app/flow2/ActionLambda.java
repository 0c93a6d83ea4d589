/*
 * Wraps one of four row-drawing calls as a two-argument callable, with the label, text, modifier
 * and an int captured at construction. The kind field picks the call in invoke: 0 goes to
 * ComposeHelpers.DetailTextRow, 1 to SharedComposables.StatRow, 2 to
 * TaskDetailComposablesKt.labeledValue, and any other kind to WidgetScreensKt.labeledText.
 */
package app.flow2;

import app.shared.SharedComposables;
import app.taskdetail.TaskDetailComposablesKt;
import app.ui.components.ComposeHelpers;
import app.widget3.WidgetScreensKt;

import fc.h0_2;

public final class ActionLambda implements vc.p_2 {
    public final int value;
    public final String label;
    public final String text;
    public final s1.r_2 modifier;
    public final int kind;

    /**
     * Sets kind 0. It differs from the next constructor only in parameter order.
     */
    public ActionLambda(int value, String label, String text, s1.r_2 modifier, int changed) {
        kind = 0;
        this.value = value;
        this.label = label;
        this.text = text;
        this.modifier = modifier;
    }

    /**
     * Sets kind 1, so invoke draws a StatRow.
     */
    public ActionLambda(String label, int value, s1.r_2 modifier, String text, int changed) {
        kind = 1;
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.text = text;
    }

    /**
     * The caller picks the kind. For kinds 2 and above, value is used only as the flag word OR'ed
     * with 1 in invoke.
     */
    public ActionLambda(String label, String text, s1.r_2 modifier, int value, int kind) {
        this.kind = kind;
        this.label = label;
        this.text = text;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer;
        switch (kind){
            case 0:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                // Kinds 0 and 1 pass a fixed 1 through e1.v_2.K and hand value to the helper as
                // its first argument.
                int changed = e1.v_2.K(1);
                ComposeHelpers.DetailTextRow(this.value, changed, composer, label, text, this.modifier);
                break;
            case 1:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                changed = e1.v_2.K(1);
                SharedComposables.StatRow(this.value, changed, composer, label, text, this.modifier);
                break;
            case 2:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                // Here value is OR'ed with 1 before K, so a value of 6 becomes 7; a value that
                // already has bit 0 set, such as 5, stays 5.
                changed = e1.v_2.K(value|1);
                TaskDetailComposablesKt.labeledValue(label, text, modifier, composer, changed);
                break;
            default:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                changed = e1.v_2.K(value|1);
                WidgetScreensKt.labeledText(label, text, modifier, composer, changed);
                break;
        }
        return h0_2.a;
    }
}
