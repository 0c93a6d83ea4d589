/*
 * Defers a CheckmarkRow call. It captures the row's flags, two colors, modifier and changed value,
 * then on invoke passes them with the Composer, ignoring the Integer argument apart from unboxing
 * it.
 */
package app.ui.statistics;

import base.Unit;

import functions.Function2;

import runtime.ComposeNodes;
import runtime.Composer;

import app.ui6.Modifier2;

public final class ColorsCallback implements Function2 {
    public final boolean[] flags;
    public final long color;
    public final long background;
    public final Modifier2 modifier;
    public final int changed;

    public ColorsCallback(boolean[] flags, long color, long background, Modifier2 modifier, int changed) {
        this.flags = flags;
        this.color = color;
        this.background = background;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the captured changed value first, e.g. 6 becomes 7 and 1 stays 1.
        int updatedFlags = ComposeNodes.updateChangedFlags(this.changed | 1);
        StatisticsScreenKt.CheckmarkRow(this.flags, this.color, this.background, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
