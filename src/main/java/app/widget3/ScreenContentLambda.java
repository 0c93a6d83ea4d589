/*
 * Renders one checkable row by passing the captured flag, text and expanded flag to
 * WidgetScreensKt.checkableRow, with updateChangedFlags(391) in place of the incoming flags.
 */
package app.widget3;

import compose.ComposeNodes;
import compose.Composer;

import functions.Function2;

import lang.Unit;

public final class ScreenContentLambda implements Function2 {
    public final boolean $checked;
    public final String $text;
    public final boolean $expanded;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        WidgetScreensKt.checkableRow(this.$checked, this.$text, this.$expanded, composer, ComposeNodes.updateChangedFlags(391));
        return Unit.INSTANCE;
    }

    /**
     * The int argument is not stored, and the text comes before the two booleans here even though
     * the fields list it second.
     */
    public ScreenContentLambda(String str, int i, boolean z, boolean z2) {
        this.$checked = z;
        this.$text = str;
        this.$expanded = z2;
    }
}
