/*
 * Deferred call to one of three composable functions, chosen by which constructor built the
 * object. The constructor taking a LocalTime first gives kind 0, which calls ReminderTimeSection.
 * The StrokeStyle constructor gives kind 1, which calls WidgetsKt.SelectableBox, and the FillStyle
 * constructor gives kind 2, which calls WidgetsKt.SelectableChip. The arguments are held in
 * shared, loosely typed fields and cast back in invoke, so each kind's field contents must match
 * its constructor. invoke takes a composer and an Integer, reads but ignores the Integer, and
 * forwards the stored values in each target's own parameter order.
 */
package app.ui4;

import app.ui.components.FillStyle;
import app.ui.components.StrokeStyle;
import app.ui.components.WidgetsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// (Composer, Int) -> Unit
public final class DispatchLambda implements Function2 {

    /**
     * Fixed by the constructor used, as 0, 1 or 2; invoke sends any value other than 0 and 1 to
     * the SelectableChip branch.
     */
    public final int kind;
    /**
     * Holds a LocalTime for kind 0 and an s1.r_2 modifier for kinds 1 and 2; invoke casts it back
     * to the type its branch expects.
     */
    public final Object primary;
    /**
     * Holds a Function1 for kind 0, a StrokeStyle for kind 1 and a FillStyle for kind 2.
     */
    public final Object secondary;
    public final Function2 content;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public DispatchLambda(kotlinx.datetime.LocalTime primary, Function1 secondary, boolean selected,
            Function2 content, boolean enabled, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.selected = selected;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public DispatchLambda(Function0 onClick, s1.r_2 primary,
                          StrokeStyle secondary, boolean selected,
                          boolean enabled, Function2 content, int changedFlags) {
        this.kind = 1;
        this.onClick = onClick;
        this.primary = primary;
        this.secondary = secondary;
        this.selected = selected;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public DispatchLambda(Function0 onClick, s1.r_2 primary, boolean selected, boolean enabled,
            FillStyle secondary, Function2 content, int changedFlags) {
        this.kind = 2;
        this.onClick = onClick;
        this.primary = primary;
        this.selected = selected;
        this.enabled = enabled;
        this.secondary = secondary;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                kotlinx.datetime.LocalTime reminderTime = (kotlinx.datetime.LocalTime) primary;
                Function1 secondary = (Function1) this.secondary;
                e1.p_2 c = (e1.p_2) composer;
                ((Integer) changed).intValue();
                // The lowest bit of the captured changedFlags is set before the value goes through
                // K and on to the callee; every branch repeats this same step.
                int cf = e1.v_2.K(changedFlags | 1);
                TaskComposables.ReminderTimeSection(reminderTime, secondary, selected, content,
                        enabled, onClick, c, cf);
                break;
            }
            case 1: {
                s1.r_2 modifier = (s1.r_2) primary;
                StrokeStyle secondary = (StrokeStyle) this.secondary;
                e1.p_2 c = (e1.p_2) composer;
                ((Integer) changed).intValue();
                int cf = e1.v_2.K(changedFlags | 1);
                WidgetsKt.SelectableBox(onClick, modifier, secondary, selected,
                        enabled, content, c, cf);
                break;
            }
            default: {
                s1.r_2 modifier = (s1.r_2) primary;
                FillStyle secondary = (FillStyle) this.secondary;
                e1.p_2 c = (e1.p_2) composer;
                ((Integer) changed).intValue();
                int cf = e1.v_2.K(changedFlags | 1);
                WidgetsKt.SelectableChip(onClick, modifier, selected, enabled, secondary, content, c, cf);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
