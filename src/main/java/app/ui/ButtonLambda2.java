/*
 * Stores every argument of a FieldDefaults.decorationBox call so the call can be replayed later
 * with a given composer. invoke takes a Composer and a boxed Integer. It passes thirteen stored
 * values, in constructor order, to decorationBox on the stored FieldDefaults and returns Unit.
 */
package app.ui;

public final class ButtonLambda2 implements vc.Function2 {
    public final i3.TextTransform $$changed;
    public final boolean $$changed$1;
    public final int $$default;
    public final FieldDefaults $backgroundShape;
    public final vc.Function2 $bodyLines;
    public final vc.Function2 $colorsFuture;
    public final boolean $enabled;
    public final app.ui3.HabitState $interactionSource;
    public final String $iterator;
    public final m1.ComposableLambda $onStart;
    public final boolean $selected;
    public final vc.Function2 $shape;
    public final e0.ContentPadding $textStyle;
    public final TextStyleSpec text;
    public final vc.Function2 textShadow;

    /**
     * Arguments go into fields whose names don't match the parameter names (z2 goes to
     * $$changed$1, optionsTypography to $$changed), so match them by position when editing.
     */
    public ButtonLambda2(FieldDefaults fieldDefaults, String named, vc.Function2 contextualColor, boolean z, boolean z2, i3.TextTransform optionsTypography, app.ui3.HabitState interactionSource, boolean z3, vc.Function2 highContrastSelector, vc.Function2 normalSelector, vc.Function2 elevation, TextStyleSpec textContent, e0.ContentPadding key, m1.ComposableLambda action, int i) {
        this.$backgroundShape = fieldDefaults;
        this.$iterator = named;
        this.$colorsFuture = contextualColor;
        this.$enabled = z;
        this.$$changed$1 = z2;
        this.$$changed = optionsTypography;
        this.$interactionSource = interactionSource;
        this.$selected = z3;
        this.$shape = highContrastSelector;
        this.$bodyLines = normalSelector;
        this.textShadow = elevation;
        this.text = textContent;
        this.$textStyle = key;
        this.$onStart = action;
        this.$$default = i;
    }

    @Override // vc.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast and then getClass is called, so a null or non-Integer value
        // fails here; its value is otherwise ignored.
        e1.Composer composer = (e1.Composer) obj;
        ((Integer) obj2).getClass();
        // The flag word is $$default with bit 1 forced on before updateChangedFlags; a stored 6,
        // for example, becomes 7.
        this.$backgroundShape.decorationBox(this.$iterator, this.$colorsFuture, this.$enabled, this.$$changed$1, this.$$changed, this.$interactionSource, this.$selected, this.$shape, this.$bodyLines, this.textShadow, this.text, this.$textStyle, this.$onStart, composer, e1.ComposeNodes.updateChangedFlags(this.$$default | 1));
        return fc.Unit.INSTANCE;
    }
}
