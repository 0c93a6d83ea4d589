/*
 * Restart lambda for three composables that share the signature modifier, content callback,
 * composer, changed, flags. kind picks which one is called again. Every branch forms changed from
 * index with bit 0 set and passes flags unchanged, so only the target differs.
 */
package app.ui5;

import app.home.HomeComponents;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Callback;
import functions.Function2;

public final class RowContent implements Function2 {
    public final int kind; // 0 = DiceButton, 1 = TopBar, otherwise ActionButton
    public final Modifier modifier;
    public final Callback content;
    public final int index;
    public final int flags;

    /**
     * kind is the last parameter though it is the first field. index is the value that becomes the
     * changed flags, and flags is the trailing argument.
     */
    public RowContent(Modifier modifier, Callback content, int index, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                // index 4 becomes 5 before the update; the same adjustment is repeated in each
                // branch.
                int i = ComposeNodes.updateChangedFlags(index | 1);

                MelsaroComponentsKt.DiceButton(modifier, content, composer1, i,
                        flags);
                break;

            case 1:
                Composer composer2 = (Composer) composer;
                int changed2 = ComposeNodes.updateChangedFlags(index | 1);

                MelsaroComponentsKt.TopBar(modifier, content, composer2, changed2,
                        flags);
                break;

            // Any kind other than 0 and 1, negatives included, calls ActionButton from
            // HomeComponents rather than a component from this package.
            default:
                Composer composer3 = (Composer) composer;
                int changed3 = ComposeNodes.updateChangedFlags(index | 1);

                HomeComponents.ActionButton(modifier, content, composer3, changed3,
                        flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
