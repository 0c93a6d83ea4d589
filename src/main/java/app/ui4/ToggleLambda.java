/*
 * Replays one of two composable calls with a stored label, checked state and modifier: kind 0
 * calls TaskComposables.BackArrowRow and kind 1 calls TaskFrequencyKt.FrequencyOption. Which
 * constructor is used fixes the kind: the one taking the modifier first gives 0, and the one
 * taking the label first gives 1.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// (Composer, Int) -> Unit
public final class ToggleLambda implements Function2 {

    public final int kind;
    public final String label;
    public final boolean checked;
    public final s1.r_2 modifier;

    public ToggleLambda(s1.r_2 modifier, String label, boolean checked, int kind) {
        this.kind = 0;
        this.modifier = modifier;
        this.label = label;
        this.checked = checked;
    }

    public ToggleLambda(String label, boolean checked, s1.r_2 modifier, int kind) {
        this.kind = 1;
        this.label = label;
        this.checked = checked;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        e1.p_2 c = (e1.p_2) composer;
        ((Integer) changed).intValue();
        // The flag word is always K of 1, whatever Integer is passed to invoke.
        int cf = e1.v_2.K(1);
        switch (kind) {
            case 0:
                TaskComposables.BackArrowRow(cf, c, label, modifier, checked);
                break;
            default:
                app.ui.frequency.TaskFrequencyKt.FrequencyOption(cf, c, label, modifier, checked);
                break;
        }
        return Unit.INSTANCE;
    }
}
