/*
 * Restart lambda that calls StyledTextField again with the twelve values captured at construction,
 * in constructor order, then the composer, the adjusted changed value and flags. leadingContent,
 * trailingContent and placeholder are all Function2. Swapping them at the constructor would
 * compile yet hand the wrong content to each slot.
 */
package app.ui5;

import app.lambda.TextFieldColors;
import app.lambda.TextFieldShape;
import app.text.TextStyle;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import textinput.ObjectHolder;

import modifier.Modifier;
import modifier.ShapeModifier;

import functions.Function1;
import functions.Function2;

import graphics.Brush;

public final class ToolbarContent implements Function2 {
    public final ObjectHolder holder;
    public final Function1 onChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final Brush brush;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 placeholder;
    public final ShapeModifier shape;
    public final TextFieldShape textFieldShape;
    public final TextFieldColors colors;
    public final boolean enabled;
    /**
     * changed gets bit 0 set and becomes the changed argument, while flags is passed as is as the
     * last argument. Both are ints, so the constructor's final two arguments must keep that order.
     */
    public final int changed;
    public final int flags;

    public ToolbarContent(ObjectHolder value, Function1 onValueChange, Modifier modifier, TextStyle textStyle, Brush brush, Function2 leadingContent, Function2 trailingContent, Function2 placeholder, ShapeModifier shape, TextFieldShape textFieldShape, TextFieldColors colors, boolean enabled, int changed, int i) {
        this.holder = value;
        this.onChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.brush = brush;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.placeholder = placeholder;
        this.shape = shape;
        this.textFieldShape = textFieldShape;
        this.colors = colors;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        // this.changed is needed because the invoke parameter named changed shadows the field. The
        // parameter's own value is not read here.
        int changed1 = ComposeNodes.updateChangedFlags(this.changed | 1);

        MelsaroComponentsKt.StyledTextField(holder, onChange, modifier, textStyle, brush, leadingContent, trailingContent, placeholder, shape, textFieldShape, colors, enabled, composer1, changed1, flags);

        return Unit.INSTANCE;
    }
}
