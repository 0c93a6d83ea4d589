/*
 * Builds the inner content of a text field when invoked with a Composer and an Integer change
 * mask. It puts together a modifier chain from the optional $newGroup, the receiver modifier
 * $this_BasicTextField and the error flag $enabled. It picks a cursor colour from $textStyle and
 * wraps most of the remaining fields in a TextFieldDecoration lambda. Finally it passes all of
 * this to TextFieldImpl.a. Every value comes from final fields that the constructor sets once.
 */
package app.ui;

import studio.galvelio.melsaro.R;
import app.dispatch.ClearTokensUpdate;
import app.dispatch2.ClickHandler;
import app.dispatch2.FocusHolder;
import app.animation.scale.Dimens;
import app.animation.scale.Strings;
import app.ui3.HabitState;
import app.text.TextStyle;
import e0.ModifierExt;
import e0.PaddingModifiers;
import e1.ComposerEmpty;
import e1.ComposerImpl;
import e1.Composer;
import fc.Unit;
import i3.FontWeightSpec;
import i3.ObjectHolder;
import m1.ComposableFactory;
import m1.ComposableLambda;
import app.lambda.TextFieldBorder;
import app.lambda.TextFieldImpl;
import app.lambda.TextFieldShape;
import s1.Modifier2;
import s1.ModifierCompanion;
import vc.Function1;
import vc.Function2;
import z1.CursorBrush;
import z1.ShapeRef;

/**
 * Field names do not match the parameter names that fill them. The constructor assigns strictly by
 * position, so callers must pass arguments in field order.
 */
public final class TextFieldContent implements Function2 {
    public final Modifier2 $this_BasicTextField;
    public final Function2 $newGroup;
    public final boolean $enabled;
    public final TextStyleSpec $textStyle;
    public final ObjectHolder $focusRequester;
    public final Function1 $focusRemner;
    public final boolean $parentComposition;
    public final TextStyle $cursorBrush;
    public final TextFieldShape $decorationBox;
    public final TextFieldBorder $newRoot;
    public final boolean $ComponentsOfWelcome;
    public final int $textField;
    public final int $text;
    public final FontWeightSpec $imageEditStateContent;
    public final HabitState $systemActivity;
    public final Function2 $mainLooperPosted;
    public final Function2 $cachedThreadLocal;
    public final ShapeRef $openCardVM;

    public TextFieldContent(Modifier2 $this$BasicTextField, Function2 $this$CompositionLocalProvider, boolean $this$SubcomposeLayout, TextStyleSpec value,
							ObjectHolder onValueChange, Function1 enabled, boolean readOnly, TextStyle textStyle,
							TextFieldShape cursorBrush, TextFieldBorder decorationBox,
							boolean colors, int singleLine,
							int maxLines, FontWeightSpec contentPadding,
							HabitState interactionSource,
							Function2 visualTransformation, Function2 $trailing, ShapeRef $leading) {
        this.$this_BasicTextField = $this$BasicTextField;
        this.$newGroup = $this$CompositionLocalProvider;
        this.$enabled = $this$SubcomposeLayout;
        this.$textStyle = value;
        this.$focusRequester = onValueChange;
        this.$focusRemner = enabled;
        this.$parentComposition = readOnly;
        this.$cursorBrush = textStyle;
        this.$decorationBox = cursorBrush;
        this.$newRoot = decorationBox;
        this.$ComponentsOfWelcome = colors;
        this.$textField = singleLine;
        this.$text = maxLines;
        this.$imageEditStateContent = contentPadding;
        this.$systemActivity = interactionSource;
        this.$mainLooperPosted = visualTransformation;
        this.$cachedThreadLocal = $trailing;
        this.$openCardVM = $leading;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // mustCompose is false only when the low two bits of the mask equal 2, for example i = 6.
        // It is passed to T together with bit 0.
        boolean mustCompose = (i & 3) != 2;
        ComposerImpl $composer = (ComposerImpl) composer;

        // skips recomposition when the inputs did not change
        if (!$composer.T(i & 1, mustCompose)) {
            $composer.W();
            return Unit.a;
        }

        Modifier2 decorationBox;
        // A non-null $newGroup selects the branch keyed -1901539802, which starts the chain from a
        // padded FocusHolder. The same value is also passed on as the decoration's leading icon.
        if (this.$newGroup != null) {
            $composer.d0(-1901539802);

            // The ClearTokensUpdate(5) handed to FocusHolder is created only when Q returns
            // ComposerEmpty.a.
            Object v1 = $composer.Q();
            if (v1 == ComposerEmpty.a) {
                v1 = new ClearTokensUpdate(5);
                $composer.o0(v1);
            }

            Function1 semantics = (Function1) v1;
            decorationBox = PaddingModifiers.G(new FocusHolder(true, semantics), 0.0F, Dimens.d($composer), 0.0F, 0.0F, 13);
            $composer.p(false);
        } else {
            // The null branch still makes a d0/p(false) pair, with its own key -1901156115, and
            // starts from ModifierCompanion.b.
            $composer.d0(-1901156115);
            $composer.p(false);
            decorationBox = ModifierCompanion.b;
        }

        // The modifier built above is passed to f on $this_BasicTextField, so the receiver
        // modifier comes first in the chain.
        decorationBox = this.$this_BasicTextField.f(decorationBox);
        String error = Strings.l($composer, R.string.default_error_message);
        float dimension = Dimens.a;
        // $enabled serves as the error flag here, and it is read again as errorState for the
        // decoration.
        boolean isError = this.$enabled;

        // in error state the error message is attached to the field's semantics
        Modifier2 sized = ModifierExt.a(isError ? ClickHandler.a(decorationBox, false, new DatabaseAction(error, 10)) : decorationBox,
                FieldSizes.c, FieldSizes.b);
        TextStyleSpec colors = this.$textStyle;
        // The cursor uses field j of the colour spec in the error state and field i otherwise, and
        // is wrapped in a CursorBrush.
        long cursorColor = isError ? colors.j : colors.i;
        CursorBrush brush = new CursorBrush(cursorColor);
        Function2 trailingIcon = this.$cachedThreadLocal;
        ShapeRef shape = this.$openCardVM;
        ObjectHolder focusReq = this.$focusRequester;
        boolean readOnly = this.$parentComposition;
        boolean singleLine = this.$ComponentsOfWelcome;
        FontWeightSpec contentPadding = this.$imageEditStateContent;
        HabitState interactionSource = this.$systemActivity;
        boolean errorState = this.$enabled;
        Function2 leadingIcon = this.$newGroup;
        Function2 placeholder = this.$mainLooperPosted;
        // The decoration lambda is keyed 674541106. It captures the same focusReq, readOnly,
        // singleLine, contentPadding and interactionSource that are also passed directly to
        // TextFieldImpl.a.
        ComposableLambda decoration = ComposableFactory.d(674541106,
                new TextFieldDecoration(focusReq, readOnly, singleLine, contentPadding, interactionSource, errorState, leadingIcon,
                        placeholder, trailingIcon, colors, shape),
                $composer);

        // $focusRemner, $cursorBrush, $decorationBox, $newRoot, $textField and $text are passed
        // through unchanged. The brush and the decoration built above come after
        // interactionSource.
        TextFieldImpl.a(
                focusReq,
                this.$focusRemner,
                sized,
                readOnly,
                false,
                this.$cursorBrush,
                this.$decorationBox,
                this.$newRoot,
                singleLine,
                this.$textField,
                this.$text,
                contentPadding,
                null,
                interactionSource,
                brush,
                decoration,
                $composer,
                0,
                196608,
                4096
        );

        return Unit.a;
    }
}
