/*
 * Calls LabelButton again with the values captured at construction. invoke casts the composer,
 * sets the low bit of the stored flags to form the changed argument, and returns Unit.
 */
package app.ui5;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Callback;
import functions.Function2;

public final class ButtonContent implements Function2 {
    public final Callback onClick;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final long elevation;
    public final int flags;

    public ButtonContent(Callback onClick, String text, Modifier modifier, boolean enabled, long elevation, int i) {
        this.onClick = onClick;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;

        // Setting bit 0 turns stored flags 0 into 1 and 6 into 7 before the update. The
        // shouldExecute checks elsewhere in this code read that bit as their first argument.
        int i = ComposeNodes.updateChangedFlags(flags | 1);

        MelsaroComponentsKt.LabelButton(onClick, text, modifier, enabled, elevation, composer1, i);

        return Unit.INSTANCE;
    }
}
