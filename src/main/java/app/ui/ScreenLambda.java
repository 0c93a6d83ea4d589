/*
 * Captures the arguments of a sheet layout and replays them into ModalBottomSheet.SheetLayout each
 * time it is invoked with a composer, together with the content lambda held in the field composer.
 */
package app.ui;

import app.di4.AnimatableValue;
import e1.ComposeNodes;
import e1.Composer;
import fc.Unit;
import m1.ComposableLambda;
import s1.Modifier2;
import vc.Callback;
import vc.Function1;
import vc.Function2;
import wf.CoroutineScope;
import z1.ShapeRef;

public final class ScreenLambda implements Function2 {

    public final AnimatableValue theme;
    public final CoroutineScope typography;
    public final Callback shapes;
    public final Function1 onClick;
    public final Modifier2 modifier;
    public final ModalState state;
    public final float elevation;
    public final boolean enabled;
    public final ShapeRef shape;
    public final long duration;
    public final long delay;
    public final float size;
    public final Function2 leading;
    public final Function2 trailing;
    /**
     * The content lambda forwarded as SheetLayout's fifteenth argument; it is distinct from the
     * Composer received in invoke.
     */
    public final ComposableLambda composer;

    /**
     * Fifteen values are copied one to one into fields of the same names, and invoke forwards them
     * in this same order, so reordering the parameters here means reordering that call as well.
     */
    public ScreenLambda(
            AnimatableValue theme, CoroutineScope typography, Callback shapes,
            Function1 onClick, Modifier2 modifier, ModalState state,
            float elevation, boolean enabled, ShapeRef shape,
            long duration, long delay, float size,
            Function2 leading, Function2 trailing,
            ComposableLambda composer, int defaultFlags
    ) {
        this.theme = theme;
        this.typography = typography;
        this.shapes = shapes;
        this.onClick = onClick;
        this.modifier = modifier;
        this.state = state;
        this.elevation = elevation;
        this.enabled = enabled;
        this.shape = shape;
        this.duration = duration;
        this.delay = delay;
        this.size = size;
        this.leading = leading;
        this.trailing = trailing;
        this.composer = composer;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // The changed bits come from the constant 71, not from the caller's b, so every invocation
        // reports the same bits.
        int changed = ComposeNodes.updateChangedFlags(71);
        ModalBottomSheet.SheetLayout(theme, typography, shapes, onClick, modifier, state,
                elevation, enabled, shape, duration, delay, size,
                leading, trailing, this.composer, composer, changed);
        return Unit.INSTANCE;
    }
}
