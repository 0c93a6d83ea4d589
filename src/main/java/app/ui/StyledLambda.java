/*
 * Captures the arguments of a styled box and replays them into StyledBoxKt.StyledBox whenever it
 * is invoked with a composer.
 */
package app.ui;

import e1.ComposeNodes;
import e1.Composer;
import fc.Unit;
import m1.ComposableLambda;
import s1.Modifier2;
import vc.Function2;
import z1.ShapeRef;

public final class StyledLambda implements Function2 {

    public final StyleSpec style;
    public final Modifier2 modifier;
    public final float width;
    public final ShapeRef shape;
    /**
     * background and borderWidth are longs, while width, elevation and padding are floats;
     * StyledBox receives them by position, so swapping two arguments of the same type still
     * compiles.
     */
    public final long background;
    public final long borderWidth;
    public final float elevation;
    public final float padding;
    /**
     * The content lambda, passed to StyledBox just before the Composer argument.
     */
    public final ComposableLambda composer;
    public final int flags;

    public StyledLambda(
            StyleSpec style, Modifier2 modifier, float width,
            ShapeRef shape, long background, long borderWidth,
            float elevation, float padding, ComposableLambda composer, int flags
    ) {
        this.style = style;
        this.modifier = modifier;
        this.width = width;
        this.shape = shape;
        this.background = background;
        this.borderWidth = borderWidth;
        this.elevation = elevation;
        this.padding = padding;
        this.composer = composer;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // flags | 1 sets bit 0, so a captured flags of 0 becomes 1 before conversion.
        int changed = ComposeNodes.updateChangedFlags(flags | 1);
        StyledBoxKt.StyledBox(style, modifier, width, shape,
                background, borderWidth, elevation, padding,
                this.composer, composer, changed);
        return Unit.INSTANCE;
    }
}
