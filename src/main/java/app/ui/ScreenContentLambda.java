/*
 * Captures the arguments of a dialog button and replays them into AlertDialogKt.DialogButton each
 * time it is invoked with a composer.
 */
package app.ui;

import e0.ButtonColors;
import e1.ComposeNodes;
import e1.Composer;
import fc.Unit;
import m1.ComposableLambda;
import s1.Modifier2;
import vc.Callback;
import vc.Function2;
import z1.ShapeRef;

public final class ScreenContentLambda implements Function2 {

    public final Callback onClick;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final ShapeRef shape;
    /**
     * Passed to DialogButton as the fifth argument, between shape and colors.
     */
    public final ScrollState2 content;
    public final ButtonColors colors;
    /**
     * Holds the button's content lambda; invoke passes it as this.composer, which is separate from
     * the Composer argument a.
     */
    public final ComposableLambda composer;
    public final int changed;
    public final int defaultFlags;

    public ScreenContentLambda(
            Callback onClick, Modifier2 modifier, boolean enabled,
            ShapeRef shape, ScrollState2 content, ButtonColors colors,
            ComposableLambda composer, int changed, int defaultFlags
    ) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.content = content;
        this.colors = colors;
        this.composer = composer;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // Sets bit 0 of the captured changed bits before conversion; defaultFlags is forwarded
        // unchanged as the last argument.
        int changed = ComposeNodes.updateChangedFlags(this.changed | 1);
        AlertDialogKt.DialogButton(onClick, modifier, enabled, shape, content, colors, this.composer, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
