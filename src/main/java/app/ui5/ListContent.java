/*
 * Restart lambda for two composables that take the same captured modifier and callback. Which
 * constructor ran fixes kind, and invoke switches on it to call the matching target again.
 */
package app.ui5;

import app.home.HomeComponents;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Callback;
import functions.Function2;

public final class ListContent implements Function2 {
    public final int kind; // 0 = SectionCard, 1 = IconButton
    public final Modifier modifier;
    public final Callback content;
    public final int count;

    /**
     * count from this constructor reaches SectionCard as its last argument, not as changed flags.
     */
    public ListContent(Modifier modifier, Callback content, int i, int count) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.count = count;
    }

    public ListContent(Callback content, Modifier modifier, int count) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                // This path ignores count when forming the change flags and always passes
                // updateChangedFlags(1).
                int i = ComposeNodes.updateChangedFlags(1);

                MelsaroComponentsKt.SectionCard(modifier, content, composer1, i,
                        count);
                break;

            // Catches kind 1, the only other value either constructor sets.
            default:
                Composer composer2 = (Composer) composer;
                // Here count itself becomes the changed value, so count 2 becomes 3 before the
                // update.
                int changed2 = ComposeNodes.updateChangedFlags(count | 1);
                HomeComponents.IconButton(changed2, composer2, modifier, content);
                break;
        }

        return Unit.INSTANCE;
    }
}
