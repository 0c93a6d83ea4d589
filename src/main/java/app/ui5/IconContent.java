/*
 * Restart lambda that calls one of two composables again, picked by kind, with the captured
 * modifier and ints. Both branches build the changed argument from index with bit 0 set and pass
 * flags through untouched, in the same argument order.
 */
package app.ui5;

import app.ranking.RankingScreenKt;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Function2;

public final class IconContent implements Function2 {
    public final int kind; // 0 = ProLabel, otherwise notOpenYetPlaceholder
    public final Modifier modifier;
    public final int index;
    public final int flags;

    /**
     * kind is the last parameter even though it is the first field. For example, new
     * IconContent(m, 3, 0, 0) gets index 3, flags 0 and kind 0.
     */
    public IconContent(Modifier modifier, int index, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                // index, not flags, is the value adjusted into changed flags, so index 4 is passed
                // to the update as 5.
                int i = ComposeNodes.updateChangedFlags(index | 1);

                MelsaroComponentsKt.ProLabel(i, flags, composer1, modifier);
                break;

            default:
                Composer composer2 = (Composer) composer;
                int changed2 = ComposeNodes.updateChangedFlags(index | 1);

                RankingScreenKt.notOpenYetPlaceholder(changed2, flags, composer2, modifier);
                break;
        }
        return Unit.INSTANCE;

    }
}
