/*
 * Emits pieces of settings and sub-screen UI through one Function2 whose branch is chosen by an
 * integer selector fixed at construction. Each branch receives a Composer and an integer flags
 * value, asks the composer whether to run, and then either emits a widget wired to the stored
 * callback or skips the group. Top-bar branches build a nested SettingsContent with the next
 * selector (for example, 1 builds 2 and 8 builds 9) and hand it to topBar as a composable lambda.
 * This is how one callback flows from the outer bar down into its back button. Clickable widgets
 * wrap the callback in a remembered object that is rebuilt only when the callback changes.
 */
package share;

import app.ui.ActionLambda;
import app.ui.BasicText;

import app.text.TextStyle;

import layout.Alignment;
import layout.PaddingModifiers;
import layout.RowAlignment;

import composer.Composer;
import composer.ComposeContext;
import composer.ComposeNodes;
import composer.ComposerEmpty;
import composer.ComposerImpl;

import base.Unit;

import lambdas.BoxMeasurer;

import modifier.AlignmentValue;
import modifier.Alignments;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import modifier.ModifierLayout;

import node.LayoutSettings;
import node.NodeFactory;

import lambdas.ComposableLambdaKt;

import app.ui5.CallbackRunner;
import app.ui5.MelsaroComponentsKt;

import functions.Callback;
import functions.Function2;

import app.theme.MelsaroColors;
import app.theme.MelsaroTypography;
import app.theme.ThemeAccess;

import app.util3.ClassMapper;
import app.widget.color.ColorPickerScreenKt;
import app.velvovo.VelvoVoContentKt;
import app.widget3.WidgetScreensKt;
import app.ui.statistics.StatisticsScreenKt;
import app.composeui2.DialogsKt;
import app.flow4.SkinModeScreenKt;
import app.ui6.ScreenContent;
import app.ui6.SurviveScreenKt;
import settings.volume.VolumeSettingsScreenKt;
import belrirel.BelriRelScreenKt;
import achievement.AchievementScreenKt;
import studio.galvelio.melsaro.R;
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeLambda;
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeScreenKt;

/**
 * Dispatches on selector rather than using one class per widget. The same instance may be invoked
 * on many passes, and neither field changes after construction.
 */
public final class SettingsContent implements Function2 {
    /**
     * Branch index for invoke. Values 0 to 28 pick the matching case, and any other value, such as
     * 29 or -1, falls to the default branch, which builds a survive-screen top bar.
     */
    public final int selector;
    /**
     * Action given to the emitted widget, either directly or wrapped in an ActionLambda or
     * CallbackRunner. Nested instances created by the top-bar branches receive this same
     * reference.
     */
    public final Callback callback;

    /**
     * Always builds the dialog branch: selector is set to 17 whatever int is passed.
     */
    public SettingsContent(int i, Callback callback) {
        this.selector = 17;
        this.callback = callback;
    }

    /**
     * Takes the selector from the int argument. The top-bar branches use this constructor to
     * create their nested back-button content.
     */
    public SettingsContent(Callback callback, int i, byte b) {
        this.selector = i;
        this.callback = callback;
    }

    /**
     * Always builds the survival-mode top-bar branch (selector 23) and keeps only the first
     * callback.
     */
    public SettingsContent(Callback callback, Callback callback2) {
        this.selector = 23;
        this.callback = callback;
    }

    /**
     * Expects obj to be a Composer and, except in case 17, obj2 to be a Number holding the call
     * flags; other types fail with ClassCastException. Every branch returns Unit.INSTANCE, so
     * callers get no result and all effects go through the composer.
     */
    @Override // functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                // The branches below read only the low two bits of these flags.
                int flags = ((Number) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // For flags 2 the call receives (0, false), and for flags 3 it receives (1, true).
                // What shouldExecute does with that pair decides whether the body runs or the
                // group is skipped.
                if (composerImpl2.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Callback callback2 = this.callback;
                    // Compares the callback with the one recorded on the previous pass, so the
                    // wrapper below is rebuilt only when the callback has changed.
                    boolean changed = composerImpl2.changed(callback2);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    // Rebuilds when the callback changed or on the first pass, when the slot still
                    // holds the EMPTY sentinel. Otherwise the stored ActionLambda is reused, so
                    // the icon's click handler stays the same object between passes.
                    if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                        rememberedValue = new ActionLambda(12, callback2);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    Callback callback3 = (Callback) rememberedValue;
                    // The icon receives the remembered wrapper, not the raw callback.
                    MelsaroComponentsKt.actionIcon(null, callback3, composerImpl2, 0, 1);
                } else {
                    // Skipping leaves the content this group emitted earlier in place.
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                if (composerImpl3.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    // The nav slot is a composable lambda wrapping a new SettingsContent with
                    // selector 2, which emits a back button bound to this same callback. The other
                    // slot lambdas come from the statistics screen.
                    MelsaroComponentsKt.topBar(StatisticsScreenKt.emptyStateLambda, null, ComposableLambdaKt.composableLambda(1896571909, new SettingsContent(this.callback, 2, (byte) 0), composerImpl3), StatisticsScreenKt.chartLambda, null, composerImpl3, 3462, 18);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int flags3 = ((Number) obj2).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer3;
                if (composerImpl4.shouldExecute(flags3 & 1, (flags3 & 3) != 2)) {
                    // Unlike cases 9, 14 and 16, this passes the callback to the back button
                    // unwrapped, so no remembered wrapper is created.
                    MelsaroComponentsKt.backButton(0, composerImpl4, null, this.callback);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int flags4 = ((Number) obj2).intValue();
                ComposerImpl composerImpl5 = (ComposerImpl) composer4;
                if (composerImpl5.shouldExecute(flags4 & 1, (flags4 & 3) != 2)) {
                    // Emits the same back button as case 2.
                    MelsaroComponentsKt.backButton(0, composerImpl5, null, this.callback);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int flags5 = ((Number) obj2).intValue();
                ComposerImpl composerImpl7 = (ComposerImpl) composer5;
                if (composerImpl7.shouldExecute(flags5 & 1, (flags5 & 3) != 2)) {
                    // Follows the same remember pattern as case 0, but the wrapper is an
                    // ActionLambda with code 25.
                    Callback callback4 = this.callback;
                    boolean changed2 = composerImpl7.changed(callback4);
                    Object rememberedValue2 = composerImpl7.rememberedValue();
                    if (changed2 || rememberedValue2 == ComposerEmpty.EMPTY) {
                        rememberedValue2 = new ActionLambda(25, callback4);
                        composerImpl7.updateRememberedValue(rememberedValue2);
                    }
                    Callback callback5 = (Callback) rememberedValue2;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // The clickable modifier goes on the whole box, so a tap anywhere in it, not
                    // only on the text, invokes the wrapper.
                    Modifier2 clickModifier = MelsaroComponentsKt.clickable(modifierCompanion, callback5);
                    // Children of the box are centered by this policy; the label below overrides
                    // it with end alignment.
                    BoxMeasurer measurePolicy = RowAlignment.boxPolicy(Alignments.CENTER, false);
                    long keyHash = composerImpl7.compoundKeyHash;
                    // Folds the 64-bit key hash into an int by XORing its high half into its low
                    // half. For 0x0000000100000002, the shift gives 1, the XOR gives
                    // 0x0000000100000003, and the cast keeps 3.
                    int keyHashInt = (int) (keyHash ^ keyHash >>> 32);
                    // Locals and the materialized modifier are captured before the node is
                    // started, so they come from the enclosing group's state.
                    ComposeContext locals = composerImpl7.currentLocals();
                    // Resolves the composition-dependent parts of the clickable modifier against
                    // this composer before the modifier is set on the node.
                    Modifier2 materialized = ModifierLayout.materialize(composerImpl7, clickModifier);
                    NodeFactory factory = LayoutSettings.CONSTRUCTOR;
                    // Emit the box node that wraps the clickable label
                    composerImpl7.startReusableNode();
                    // On first insertion a new node is created from the factory. On later passes
                    // the existing node is reused, and the setters below update it.
                    if (composerImpl7.inserting) {
                        composerImpl7.createNode(factory);
                    } else {
                        composerImpl7.useNode();
                    }
                    // Properties are applied only after the node exists. Measure policy, locals
                    // and key hash are set before init, and the modifier is set last.
                    ComposeNodes.set(composerImpl7, measurePolicy, LayoutSettings.SET_MEASURE_POLICY);
                    ComposeNodes.set(composerImpl7, locals, LayoutSettings.SET_LOCALS);
                    ComposeNodes.setKeyHash(composerImpl7, keyHashInt, LayoutSettings.SET_KEY_HASH);
                    ComposeNodes.init(composerImpl7, LayoutSettings.NODE_CHECK);
                    ComposeNodes.set(composerImpl7, materialized, LayoutSettings.SET_MODIFIER);
                    // The label text is looked up from resources through the composer.
                    String shareLabel = ClassMapper.stringResource(composerImpl7, R.string.share);
                    // Style and color are read from theme values supplied through the composer, so
                    // the label follows whatever typography and colors are in scope.
                    TextStyle shareStyle = ((MelsaroTypography) composerImpl7.consume(ThemeAccess.TYPOGRAPHY)).content2;
                    long shareColor = ((MelsaroColors) composerImpl7.consume(ThemeAccess.COLORS)).accent;
                    AlignmentValue endAlignment = Alignments.END;
                    // Anything emitted between startReusableNode and end becomes the box's
                    // content; here the only child is the share label, aligned to the end edge.
                    BasicText.text(shareLabel, Alignment.INSTANCE.align(modifierCompanion, endAlignment), shareColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, shareStyle, composerImpl7, 0, 0, 131064);
                    // Closes the node opened by startReusableNode. Every path that starts the node
                    // reaches this call, which keeps start and end paired.
                    composerImpl7.end(true);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int flags6 = ((Number) obj2).intValue();
                ComposerImpl composerImpl8 = (ComposerImpl) composer6;
                if (composerImpl8.shouldExecute(flags6 & 1, (flags6 & 3) != 2)) {
                    // Passes the callback straight to the close icon, with no remembered wrapper.
                    MelsaroComponentsKt.closeIcon(null, this.callback, composerImpl8, 0, 1);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int flags7 = ((Number) obj2).intValue();
                ComposerImpl composerImpl9 = (ComposerImpl) composer7;
                if (composerImpl9.shouldExecute(flags7 & 1, (flags7 & 3) != 2)) {
                    // Emits the same back button as case 2.
                    MelsaroComponentsKt.backButton(0, composerImpl9, null, this.callback);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int flags8 = ((Number) obj2).intValue();
                ComposerImpl composerImpl11 = (ComposerImpl) composer8;
                if (composerImpl11.shouldExecute(flags8 & 1, (flags8 & 3) != 2)) {
                    Callback callback6 = this.callback;
                    boolean changed3 = composerImpl11.changed(callback6);
                    Object rememberedValue3 = composerImpl11.rememberedValue();
                    if (changed3 || rememberedValue3 == ComposerEmpty.EMPTY) {
                        // Uses the same box layout as case 4, but the click target is a
                        // CallbackRunner with code 3 and the text is the setting label.
                        rememberedValue3 = new CallbackRunner(3, callback6);
                        composerImpl11.updateRememberedValue(rememberedValue3);
                    }
                    Callback callback7 = (Callback) rememberedValue3;
                    ModifierCompanion modifierCompanion2 = ModifierCompanion.INSTANCE;
                    Modifier2 clickModifier2 = MelsaroComponentsKt.clickable(modifierCompanion2, callback7);
                    BoxMeasurer measurePolicy2 = RowAlignment.boxPolicy(Alignments.CENTER, false);
                    long keyHash2 = composerImpl11.compoundKeyHash;
                    // Folds the key hash into an int the same way as in case 4.
                    int keyHashInt2 = (int) (keyHash2 ^ keyHash2 >>> 32);
                    ComposeContext locals2 = composerImpl11.currentLocals();
                    Modifier2 materialized2 = ModifierLayout.materialize(composerImpl11, clickModifier2);
                    NodeFactory factory2 = LayoutSettings.CONSTRUCTOR;
                    // Emit the box node that wraps the clickable label
                    composerImpl11.startReusableNode();
                    if (composerImpl11.inserting) {
                        composerImpl11.createNode(factory2);
                    } else {
                        composerImpl11.useNode();
                    }
                    ComposeNodes.set(composerImpl11, measurePolicy2, LayoutSettings.SET_MEASURE_POLICY);
                    ComposeNodes.set(composerImpl11, locals2, LayoutSettings.SET_LOCALS);
                    ComposeNodes.setKeyHash(composerImpl11, keyHashInt2, LayoutSettings.SET_KEY_HASH);
                    ComposeNodes.init(composerImpl11, LayoutSettings.NODE_CHECK);
                    ComposeNodes.set(composerImpl11, materialized2, LayoutSettings.SET_MODIFIER);
                    String settingLabel = ClassMapper.stringResource(composerImpl11, R.string.setting);
                    TextStyle settingStyle = ((MelsaroTypography) composerImpl11.consume(ThemeAccess.TYPOGRAPHY)).content2;
                    long settingColor = ((MelsaroColors) composerImpl11.consume(ThemeAccess.COLORS)).accent;
                    AlignmentValue endAlignment2 = Alignments.END;
                    BasicText.text(settingLabel, Alignment.INSTANCE.align(modifierCompanion2, endAlignment2), settingColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, settingStyle, composerImpl11, 0, 0, 131064);
                    // Closes the box node started above, pairing with startReusableNode.
                    composerImpl11.end(true);
                } else {
                    composerImpl11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int flags9 = ((Number) obj2).intValue();
                ComposerImpl composerImpl12 = (ComposerImpl) composer9;
                if (composerImpl12.shouldExecute(flags9 & 1, (flags9 & 3) != 2)) {
                    // Nests selector 9, whose back button wraps this callback in a remembered
                    // CallbackRunner.
                    MelsaroComponentsKt.topBar(ColorPickerScreenKt.contentLambda, null, ComposableLambdaKt.composableLambda(-2125423, new SettingsContent(this.callback, 9, (byte) 0), composerImpl12), null, null, composerImpl12, 390, 26);
                } else {
                    composerImpl12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int flags10 = ((Number) obj2).intValue();
                ComposerImpl composerImpl14 = (ComposerImpl) composer10;
                if (composerImpl14.shouldExecute(flags10 & 1, (flags10 & 3) != 2)) {
                    Callback callback8 = this.callback;
                    boolean changed4 = composerImpl14.changed(callback8);
                    Object rememberedValue4 = composerImpl14.rememberedValue();
                    // Wraps the callback in a CallbackRunner with code 6, rebuilt only on the
                    // first pass or when the callback changes.
                    if (changed4 || rememberedValue4 == ComposerEmpty.EMPTY) {
                        rememberedValue4 = new CallbackRunner(6, callback8);
                        composerImpl14.updateRememberedValue(rememberedValue4);
                    }
                    MelsaroComponentsKt.backButton(0, composerImpl14, null, (Callback) rememberedValue4);
                } else {
                    composerImpl14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int flags11 = ((Number) obj2).intValue();
                ComposerImpl composerImpl15 = (ComposerImpl) composer11;
                if (composerImpl15.shouldExecute(flags11 & 1, (flags11 & 3) != 2)) {
                    // Plain clickable text: the close label in the theme's accent color.
                    String stringResource = ClassMapper.stringResource(composerImpl15, R.string.close);
                    long j = ((MelsaroColors) composerImpl15.consume(ThemeAccess.COLORS)).accent;
                    Callback callback9 = this.callback;
                    boolean changed5 = composerImpl15.changed(callback9);
                    Object rememberedValue5 = composerImpl15.rememberedValue();
                    if (changed5 || rememberedValue5 == ComposerEmpty.EMPTY) {
                        rememberedValue5 = new CallbackRunner(13, callback9);
                        composerImpl15.updateRememberedValue(rememberedValue5);
                    }
                    // Passes no text style, unlike case 11, so the text uses the default that
                    // BasicText applies. The text itself, not a surrounding box, is the click
                    // target.
                    BasicText.text(stringResource, MelsaroComponentsKt.clickable(ModifierCompanion.INSTANCE, (Callback) rememberedValue5), j, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl15, 0, 0, 262136);
                } else {
                    composerImpl15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int flags12 = ((Number) obj2).intValue();
                ComposerImpl composerImpl16 = (ComposerImpl) composer12;
                if (composerImpl16.shouldExecute(flags12 & 1, (flags12 & 3) != 2)) {
                    // Has the same shape as case 10 with the confirm label, but styled with the
                    // theme's content2 text style.
                    String stringResource2 = ClassMapper.stringResource(composerImpl16, R.string.confirm);
                    TextStyle textStyle = ((MelsaroTypography) composerImpl16.consume(ThemeAccess.TYPOGRAPHY)).content2;
                    long j2 = ((MelsaroColors) composerImpl16.consume(ThemeAccess.COLORS)).accent;
                    Callback callback10 = this.callback;
                    boolean changed6 = composerImpl16.changed(callback10);
                    Object rememberedValue6 = composerImpl16.rememberedValue();
                    if (changed6 || rememberedValue6 == ComposerEmpty.EMPTY) {
                        // Remembers a CallbackRunner with code 10 under the same rebuild rule as
                        // the other wrappers.
                        rememberedValue6 = new CallbackRunner(10, callback10);
                        composerImpl16.updateRememberedValue(rememberedValue6);
                    }
                    BasicText.text(stringResource2, MelsaroComponentsKt.clickable(ModifierCompanion.INSTANCE, (Callback) rememberedValue6), j2, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl16, 0, 0, 131064);
                } else {
                    composerImpl16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int flags13 = ((Number) obj2).intValue();
                ComposerImpl composerImpl17 = (ComposerImpl) composer13;
                if (composerImpl17.shouldExecute(flags13 & 1, (flags13 & 3) != 2)) {
                    // The footer button is padded through PaddingModifiers and bound directly to
                    // the callback.
                    MelsaroComponentsKt.footerButton(PaddingModifiers.withPadding(ModifierCompanion.INSTANCE), this.callback, composerImpl17, 0, 0);
                } else {
                    composerImpl17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                int flags14 = ((Number) obj2).intValue();
                ComposerImpl composerImpl18 = (ComposerImpl) composer14;
                if (composerImpl18.shouldExecute(flags14 & 1, (flags14 & 3) != 2)) {
                    // Nests selector 14, which goes back through a CallbackRunner with code 16.
                    MelsaroComponentsKt.topBar(VelvoVoContentKt.composableLambda, null, ComposableLambdaKt.composableLambda(1408057813, new SettingsContent(this.callback, 14, (byte) 0), composerImpl18), null, null, composerImpl18, 390, 26);
                } else {
                    composerImpl18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int flags15 = ((Number) obj2).intValue();
                ComposerImpl composerImpl20 = (ComposerImpl) composer15;
                if (composerImpl20.shouldExecute(flags15 & 1, (flags15 & 3) != 2)) {
                    Callback callback11 = this.callback;
                    boolean changed7 = composerImpl20.changed(callback11);
                    Object rememberedValue7 = composerImpl20.rememberedValue();
                    if (changed7 || rememberedValue7 == ComposerEmpty.EMPTY) {
                        // The wrapper is rebuilt only on the first pass or when the callback
                        // changes.
                        rememberedValue7 = new CallbackRunner(16, callback11);
                        composerImpl20.updateRememberedValue(rememberedValue7);
                    }
                    Callback callback12 = (Callback) rememberedValue7;
                    MelsaroComponentsKt.backButton(0, composerImpl20, null, callback12);
                } else {
                    composerImpl20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                int flags16 = ((Number) obj2).intValue();
                ComposerImpl composerImpl21 = (ComposerImpl) composer16;
                if (composerImpl21.shouldExecute(flags16 & 1, (flags16 & 3) != 2)) {
                    // Nests selector 16, whose back button uses a CallbackRunner with code 23.
                    MelsaroComponentsKt.topBar(WidgetScreensKt.defaultContent, null, ComposableLambdaKt.composableLambda(96036921, new SettingsContent(this.callback, 16, (byte) 0), composerImpl21), null, null, composerImpl21, 390, 26);
                } else {
                    composerImpl21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                int flags17 = ((Number) obj2).intValue();
                ComposerImpl composerImpl23 = (ComposerImpl) composer17;
                if (composerImpl23.shouldExecute(flags17 & 1, (flags17 & 3) != 2)) {
                    Callback callback13 = this.callback;
                    boolean changed8 = composerImpl23.changed(callback13);
                    Object rememberedValue8 = composerImpl23.rememberedValue();
                    if (changed8 || rememberedValue8 == ComposerEmpty.EMPTY) {
                        rememberedValue8 = new CallbackRunner(23, callback13);
                        composerImpl23.updateRememberedValue(rememberedValue8);
                    }
                    Callback callback14 = (Callback) rememberedValue8;
                    MelsaroComponentsKt.backButton(0, composerImpl23, null, callback14);
                } else {
                    composerImpl23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                // Unlike every other branch, this one ignores the flags in obj2 and does not cast
                // the composer to ComposerImpl. The dialog instead gets a fixed value from
                // ComposeNodes.bitsFor(7).
                DialogsKt.dialog(this.callback, composer18, ComposeNodes.bitsFor(7));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                int flags19 = ((Number) obj2).intValue();
                ComposerImpl composerImpl24 = (ComposerImpl) composer19;
                if (composerImpl24.shouldExecute(flags19 & 1, (flags19 & 3) != 2)) {
                    // Nests selector 19, which binds the callback directly to the back button.
                    MelsaroComponentsKt.topBar(VolumeSettingsScreenKt.contentLambda, null, ComposableLambdaKt.composableLambda(-278807811, new SettingsContent(this.callback, 19, (byte) 0), composerImpl24), null, null, composerImpl24, 390, 26);
                } else {
                    composerImpl24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                int flags20 = ((Number) obj2).intValue();
                ComposerImpl composerImpl25 = (ComposerImpl) composer20;
                if (composerImpl25.shouldExecute(flags20 & 1, (flags20 & 3) != 2)) {
                    MelsaroComponentsKt.backButton(0, composerImpl25, null, this.callback);
                } else {
                    composerImpl25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                int flags21 = ((Number) obj2).intValue();
                ComposerImpl composerImpl26 = (ComposerImpl) composer21;
                if (composerImpl26.shouldExecute(flags21 & 1, (flags21 & 3) != 2)) {
                    // Emits the same back button as case 2.
                    MelsaroComponentsKt.backButton(0, composerImpl26, null, this.callback);
                } else {
                    composerImpl26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                int flags22 = ((Number) obj2).intValue();
                ComposerImpl composerImpl27 = (ComposerImpl) composer22;
                if (composerImpl27.shouldExecute(flags22 & 1, (flags22 & 3) != 2)) {
                    // Nests selector 22 for the back button, which gets the callback unwrapped.
                    MelsaroComponentsKt.topBar(SkinModeScreenKt.skinModeTheme, null, ComposableLambdaKt.composableLambda(-1886037775, new SettingsContent(this.callback, 22, (byte) 0), composerImpl27), null, null, composerImpl27, 390, 26);
                } else {
                    composerImpl27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                int flags23 = ((Number) obj2).intValue();
                ComposerImpl composerImpl28 = (ComposerImpl) composer23;
                if (composerImpl28.shouldExecute(flags23 & 1, (flags23 & 3) != 2)) {
                    MelsaroComponentsKt.backButton(0, composerImpl28, null, this.callback);
                } else {
                    composerImpl28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                int flags24 = ((Number) obj2).intValue();
                ComposerImpl composerImpl29 = (ComposerImpl) composer24;
                if (composerImpl29.shouldExecute(flags24 & 1, (flags24 & 3) != 2)) {
                    // Fills two slots. The nav slot nests selector 24, and the other slot is a
                    // SurvivalModeLambda(1), which does not receive this callback.
                    MelsaroComponentsKt.topBar(SurvivalModeScreenKt.screenLambda, null, ComposableLambdaKt.composableLambda(-158823064, new SettingsContent(this.callback, 24, (byte) 0), composerImpl29), ComposableLambdaKt.composableLambda(91278215, new SurvivalModeLambda(1), composerImpl29), null, composerImpl29, 3462, 18);
                } else {
                    composerImpl29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                int flags25 = ((Number) obj2).intValue();
                ComposerImpl composerImpl30 = (ComposerImpl) composer25;
                if (composerImpl30.shouldExecute(flags25 & 1, (flags25 & 3) != 2)) {
                    MelsaroComponentsKt.backButton(0, composerImpl30, null, this.callback);
                } else {
                    composerImpl30.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                int flags26 = ((Number) obj2).intValue();
                ComposerImpl composerImpl31 = (ComposerImpl) composer26;
                if (composerImpl31.shouldExecute(flags26 & 1, (flags26 & 3) != 2)) {
                    // Nests selector 26 for the back button; the fourth slot takes the achievement
                    // screen's title lambda.
                    MelsaroComponentsKt.topBar(AchievementScreenKt.contentLambda, null, ComposableLambdaKt.composableLambda(1861358194, new SettingsContent(this.callback, 26, (byte) 0), composerImpl31), AchievementScreenKt.titleLambda, null, composerImpl31, 3462, 18);
                } else {
                    composerImpl31.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                int flags27 = ((Number) obj2).intValue();
                ComposerImpl composerImpl32 = (ComposerImpl) composer27;
                if (composerImpl32.shouldExecute(flags27 & 1, (flags27 & 3) != 2)) {
                    MelsaroComponentsKt.backButton(0, composerImpl32, null, this.callback);
                } else {
                    composerImpl32.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                int flags28 = ((Number) obj2).intValue();
                ComposerImpl composerImpl33 = (ComposerImpl) composer28;
                if (composerImpl33.shouldExecute(flags28 & 1, (flags28 & 3) != 2)) {
                    // Nests selector 28 for the back button, which gets the callback unwrapped.
                    MelsaroComponentsKt.topBar(BelriRelScreenKt.screenContent, null, ComposableLambdaKt.composableLambda(-1992888830, new SettingsContent(this.callback, 28, (byte) 0), composerImpl33), null, null, composerImpl33, 390, 26);
                } else {
                    composerImpl33.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                int flags29 = ((Number) obj2).intValue();
                ComposerImpl composerImpl34 = (ComposerImpl) composer29;
                if (composerImpl34.shouldExecute(flags29 & 1, (flags29 & 3) != 2)) {
                    MelsaroComponentsKt.backButton(0, composerImpl34, null, this.callback);
                } else {
                    composerImpl34.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Handles every selector outside 0 to 28.
            default:
                Composer composer30 = (Composer) obj;
                int flags30 = ((Number) obj2).intValue();
                ComposerImpl composerImpl35 = (ComposerImpl) composer30;
                if (composerImpl35.shouldExecute(flags30 & 1, (flags30 & 3) != 2)) {
                    // The nav slot is a ScreenContent built with code 0 and this callback, not a
                    // nested SettingsContent.
                    MelsaroComponentsKt.topBar(SurviveScreenKt.previewLogs, null, ComposableLambdaKt.composableLambda(-1624985323, new ScreenContent(0, this.callback), composerImpl35), null, null, composerImpl35, 390, 26);
                } else {
                    composerImpl35.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
