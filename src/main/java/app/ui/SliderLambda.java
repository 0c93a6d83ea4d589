/*
 * Keeps the arguments of a FieldDefaults.container call and replays the call with a given
 * Composer, returning Unit.
 */
package app.ui;

public final class SliderLambda implements vc.Function2 {
    public final boolean $$changed$1;
    public final s1.Modifier2 $adaptiveAccentRef;
    public final FieldDefaults $backgroundShape;
    public final TextStyleSpec $colorsFuture;
    public final z1.ShapeRef $contentColor;
    public final boolean $enabled;
    public final float $fontSize;
    public final app.ui3.HabitState $interactionSource;
    public final float $lineHeight;
    public final int $needleDecayRate;
    public final int $speedFraction;

    /**
     * Parameters are stored by position under field names that don't match them; modifier2 goes to
     * $adaptiveAccentRef, and the two trailing ints go to $needleDecayRate and $speedFraction.
     */
    public SliderLambda(FieldDefaults fieldDefaults, boolean z, boolean z2, app.ui3.HabitState hc, s1.Modifier2 modifier2, TextStyleSpec dh, z1.ShapeRef renderer, float f, float f2, int i, int i2) {
        this.$backgroundShape = fieldDefaults;
        this.$enabled = z;
        this.$$changed$1 = z2;
        this.$interactionSource = hc;
        this.$adaptiveAccentRef = modifier2;
        this.$colorsFuture = dh;
        this.$contentColor = renderer;
        this.$fontSize = f;
        this.$lineHeight = f2;
        this.$needleDecayRate = i;
        this.$speedFraction = i2;
    }

    @Override // vc.Function2
    public final Object invoke(Object obj, Object obj2) {
        e1.Composer composer = (e1.Composer) obj;
        ((Integer) obj2).getClass();
        // $needleDecayRate serves as the changed-flag word with bit 1 forced on, and
        // $speedFraction is passed unchanged as the last argument.
        this.$backgroundShape.container(this.$enabled, this.$$changed$1, this.$interactionSource, this.$adaptiveAccentRef, this.$colorsFuture, this.$contentColor, this.$fontSize, this.$lineHeight, composer, e1.ComposeNodes.updateChangedFlags(this.$needleDecayRate | 1), this.$speedFraction);
        return fc.Unit.INSTANCE;
    }
}
