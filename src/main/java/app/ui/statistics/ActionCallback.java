/*
 * Adapts a composable call to a two-argument Function2 so it can be stored and invoked later with
 * a Composer and an Integer changed value. The integer is only unboxed and then dropped. The
 * fields captured at construction choose one of three screen sections and supply its state and
 * modifier.
 */
package app.ui.statistics;

import base.Unit;

import functions.Function2;

import picker.ColorPickerState;

import runtime.ComposeNodes;
import runtime.Composer;

import app.ui6.Modifier2;

import vip.VipScreenKt2;

public final class ActionCallback implements Function2 {
    // Selects which composable this callback renders.
    public final int variant;
    public final ColorPickerState contentState;
    public final Modifier2 modifier;

    /**
     * Always builds variant 0. The modifier comes first here but second in the four-argument
     * constructor, so argument order matters when switching constructors.
     */
    public ActionCallback(Modifier2 modifier, ColorPickerState contentState, int ignored) {
        this.variant = 0;
        this.modifier = modifier;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Variants 0 and 1 pass 1 to updateChangedFlags, while the fallback, reached by any other
        // variant, passes 49.
        switch (this.variant) {
            case 0:
                int flags = ComposeNodes.updateChangedFlags(1);
                StatisticsScreenKt.PieChartSection(flags, composer, this.contentState, this.modifier);
                return Unit.INSTANCE;
            case 1:
                int flags2 = ComposeNodes.updateChangedFlags(1);
                StatisticsScreenKt.HabitListSection(flags2, composer, this.contentState, this.modifier);
                return Unit.INSTANCE;
            default:
                int flags3 = ComposeNodes.updateChangedFlags(49);
                VipScreenKt2.SubscriptionList(flags3, composer, this.contentState, this.modifier);
                return Unit.INSTANCE;
        }
    }

    public ActionCallback(ColorPickerState contentState, Modifier2 modifier, int ignored, int variant) {
        this.variant = variant;
        this.contentState = contentState;
        this.modifier = modifier;
    }
}
