/*
 * Restart lambda for four composables that each take a modifier and one int, with kind picking the
 * target. The two-argument constructor fixes kind 3, the (count, i, modifier) constructor fixes
 * kind 0, and the four-argument constructor takes kind from the caller. Only the four-argument
 * constructor can reach Spinner or LambdaComponents.render.
 */
package app.ui5;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Function2;

import app.widget3.WidgetScreensKt;

import app.lambda.LambdaComponents;

public final class ScrollableContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int count;

    public ScrollableContent(int count, int i, Modifier modifier) {
        this.kind = 0;
        this.modifier = modifier;
        this.count = count;
    }

    public ScrollableContent(Modifier modifier, int count) {
        this.kind = 3;
        this.modifier = modifier;
        this.count = count;
    }

    /**
     * Any kind other than 0, 1 or 2 falls into the default branch, the same target as the
     * two-argument constructor.
     */
    public ScrollableContent(Modifier modifier, int i, int count, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                // Kinds 0 to 2 always pass updateChangedFlags(1) and hand count on as a separate
                // value.
                int i = ComposeNodes.updateChangedFlags(1);

                MelsaroComponentsKt.IconOnly(count, i, composer1,
                        modifier);

                break;

            case 1:
                Composer composer2 = (Composer) composer;
                int changed2 = ComposeNodes.updateChangedFlags(1);
                MelsaroComponentsKt.Spinner(changed2, count, composer2,
                        modifier);
                break;

            case 2:
                Composer composer3 = (Composer) composer;
                int changed3 = ComposeNodes.updateChangedFlags(1);
                LambdaComponents.render(changed3, count, composer3,
                        modifier);
                break;

            default:
                Composer composer4 = (Composer) composer;
                // In the default branch count itself becomes the changed flags, so count 4 is
                // passed as 5. The modifier is the only other per-instance input singleTaskPreview
                // receives.
                int changed4 = ComposeNodes.updateChangedFlags(count | 1);
                WidgetScreensKt.singleTaskPreview(modifier, composer4, changed4);
                break;

        }
        return Unit.INSTANCE;
    }
}
