/*
 * Restart block for IconHelpers.drawVectorPainter that keeps the painter, description, modifier,
 * color and default mask, and draws again with them on invoke.
 */
package app.ui;

public final class ImageLambda implements vc.Function2 {
    public final int $$default;
    public final long $containerColor;
    public final String $contentDescription;
    public final s1.Modifier2 $modifier;
    public final f2.VectorImage $painter;

    public ImageLambda(f2.VectorImage vectorImage, String str, s1.Modifier2 modifier2, long j, int i, int i2) {
        this.$painter = vectorImage;
        this.$contentDescription = str;
        this.$modifier = modifier2;
        this.$containerColor = j;
        this.$$default = i2;
    }

    @Override // vc.Function2
    public final Object invoke(Object obj, Object obj2) {
        e1.Composer composer = (e1.Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from the constant 1, and the stored i2 is passed as the default mask.
        IconHelpers.drawVectorPainter(this.$painter, this.$contentDescription, this.$modifier, this.$containerColor, composer, e1.ComposeNodes.updateChangedFlags(1), this.$$default);
        return fc.Unit.INSTANCE;
    }
}
