/*
 * Defers one of three composables that each take a resource id, text and modifier. They sit behind
 * a Function2 that receives the Composer and an Integer it only unboxes.
 */
package app.ui.statistics;

import app.composeui.TaskComposables;
import app.taskdetail.TaskDetailComposablesKt;

import base.Unit;

import functions.Function2;

import runtime.ComposeNodes;
import runtime.Composer;

import app.ui6.Modifier2;

public final class TextCallback implements Function2 {
    // Selects which composable this callback renders.
    public final int variant;
    public final int resId;
    public final String text;
    public final Modifier2 modifier;

    /**
     * Here variant is passed explicitly, after an unused int; the four-argument constructor below
     * fixes it at 0.
     */
    public TextCallback(int resId, int ignored, int variant, String text, Modifier2 modifier) {
        this.variant = variant;
        this.text = text;
        this.resId = resId;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Variant 0 draws StatisticCard with 385 as its updateChangedFlags input. Variant 1 draws
        // TaskActionButton and every other value draws iconLabel, both with 1.
        switch (this.variant) {
            case 0:
                int flags = ComposeNodes.updateChangedFlags(385);
                StatisticsScreenKt.StatisticCard(this.resId, flags, composer, this.text, this.modifier);
                return Unit.INSTANCE;
            case 1:
                int flags2 = ComposeNodes.updateChangedFlags(1);
                TaskComposables.TaskActionButton(this.resId, flags2, composer, this.text, this.modifier);
                return Unit.INSTANCE;
            default:
                int flags3 = ComposeNodes.updateChangedFlags(1);
                TaskDetailComposablesKt.iconLabel(this.resId, flags3, composer, this.text, this.modifier);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same fields as the constructor above but with variant 0, so it always renders
     * StatisticCard.
     */
    public TextCallback(int resId, int ignored, String text, Modifier2 modifier) {
        this.variant = 0;
        this.text = text;
        this.resId = resId;
        this.modifier = modifier;
    }
}
