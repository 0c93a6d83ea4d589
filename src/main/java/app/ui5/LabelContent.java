/*
 * Calls IconLabel again with the captured kind, text, modifier and description. The stored flags,
 * with bit 0 set, become the changed argument, and extra is passed unchanged as the final
 * argument.
 */
package app.ui5;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Function2;

public final class LabelContent implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final String description;
    public final int flags;
    public final int extra;

    public LabelContent(int kind, String text, Modifier modifier, String description, int flags, int extra) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.description = description;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;

        // Only flags goes through the change-flag update. For example, flags 2 becomes 3 before
        // the update, while extra is passed as stored.
        int i = ComposeNodes.updateChangedFlags(flags | 1);

        MelsaroComponentsKt.IconLabel(kind, text, modifier, description, composer1, i, extra);

        return Unit.INSTANCE;
    }
}
