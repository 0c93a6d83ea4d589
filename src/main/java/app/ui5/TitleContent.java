/*
 * Calls ProgressRow again with a title, three colors packed as longs, and a modifier. No
 * per-instance flags reach it, because the changed input is fixed.
 */
package app.ui5;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Function2;

public final class TitleContent implements Function2 {
    public final String title;
    public final long color1;
    public final long color2;
    public final long color3;
    public final Modifier modifier;

    public TitleContent(String title, long color1, long color2, long color3, Modifier modifier, int i) {
        this.title = title;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        // Every restart passes the same changed input, updateChangedFlags(1), however the instance
        // was built.
        int i = ComposeNodes.updateChangedFlags(1);

        MelsaroComponentsKt.ProgressRow(title, color1, color2, color3, modifier, composer1, i);

        return Unit.INSTANCE;
    }
}
