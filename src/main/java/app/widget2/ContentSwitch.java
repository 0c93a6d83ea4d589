/*
 * Calls one of six composables again using the untyped slots first and second plus enabled and
 * position. kind, fixed by which constructor ran, decides how the slots are cast and which target
 * is called. Kinds 0 and 2 to 5 build a changed value and pass everything through. Kind 1 is a
 * composable body instead: it checks whether to run, remembers a click callback keyed on onAccept
 * and position, and draws a weighted button with a content overlay.
 */
package app.widget2;

import app.ops.Parser;
import app.ui.IntCallbackAction;
import app.ui4.ComposableBlock;
import app.util.AppHelpers;
import app.ui.components.SectionHeader;
import app.state2.TorriViaScreens;
import app.ranking.RankingScreenKt;

import layout.ModifierExt;
import layout.PaddingModifiers;

import runtime.ComposeNodes;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

import lang.Unit;

import melsaro.ui.ComposeHelpers;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;

import ranking.RankingData;

import modifier.Modifier;
import modifier.ModifierCompanion;
import modifier.ModifierLayout;

import share.UiHelpers;

import functions.Callback;
import functions.Function1;
import functions.Function2;

import cache.CacheHolder;

import binding.ParameterBinding;

// Restart lambda shared by several composables; kind selects the target and how first/second are used.
public final class ContentSwitch implements Function2 {
    /**
     * The first three constructors fix 4, 0 and 1. The five-argument constructor takes kind from
     * its last argument and is the only way to reach 2, 3 or the default branch, so its obj and
     * obj2 must match that branch's casts.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    /**
     * Serves as the changed input for kinds 2 to 5, as plain data passed to SectionHeader for kind
     * 0, and as the remembered key and overlay argument for kind 1.
     */
    public final int position;

    public ContentSwitch(Modifier value, Callback labelParser, boolean showDate, int i) {
        kind = 4;
        this.first = value;
        this.second = labelParser;
        this.enabled = showDate;
        this.position = i;
    }

    /**
     * str and parser fill first and second for kind 0, and i becomes position.
     */
    public ContentSwitch(boolean z, String str, int i, Parser parser, int i2) {
        kind = 0;
        this.enabled = z;
        this.first = str;
        this.position = i;
        this.second = parser;
    }

    /**
     * pressHoldDuration is stored as position and ends up inside both the remembered
     * IntCallbackAction and the overlay block.
     */
    public ContentSwitch(boolean enabled, Function1 onAccept, int pressHoldDuration, ComposableLambda content) {
        kind = 1;
        this.enabled = enabled;
        this.first = onAccept;
        this.position = pressHoldDuration;
        this.second = content;
    }

    public ContentSwitch(boolean z, Object obj, Object obj2, int i, int i2) {
        kind = i2;
        enabled = z;
        first = obj;
        second = obj2;
        position = i;
    }

    @Override
    public final Object invoke(Object composableObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composableObj;
                // Kind 0 passes position to SectionHeader as data, so the changed input here is
                // the fixed updateChangedFlags(1).
                int changed = ComposeNodes.updateChangedFlags(1);
                WidgetContent.SectionHeader(enabled, (String) first, position, (Parser) second, composer, changed);
                break;
            }
            case 1: {
                Function1 onAccept = (Function1) first;
                ComposableLambda content = (ComposableLambda) second;
                Composer composerImpl = (Composer) composableObj;
                int changedInt = (Integer) changedObj;
                // Changed 2 gives false with low bit 0, and changed 3 gives true with low bit 1.
                boolean shouldExecute = (changedInt & 3) != 2;
                int changedFlag = changedInt & 1;

                ComposerImpl composer1 = (ComposerImpl) composerImpl;
                if (composer1.shouldExecute(changedFlag, shouldExecute)) {
                    // Uses | rather than || so that both changed checks run on every pass, keeping
                    // the composer's reads the same each time.
                    boolean invalid = composer1.changed(onAccept) | composer1.changed(position);
                    Object rememberedValue = composer1.rememberedValue();
                    // A new IntCallbackAction is built only when onAccept or position changed or
                    // nothing is stored yet (ComposerEmpty). Otherwise the stored instance is
                    // reused, so the button receives the same callback object across passes.
                    if (invalid || rememberedValue == ComposerEmpty.INSTANCE) {
                        rememberedValue = new IntCallbackAction(position, 2, onAccept);
                        composer1.updateRememberedValue(rememberedValue);
                    }
                    Callback memoizedAction = (Callback) rememberedValue;

                    // Built inside out: padding 12 on the companion, then fitHeight with
                    // SectionHeader.iconSize, then fitWidth, then weight 1.0.
                    Modifier clickableModifier = ModifierLayout.weight(
                            ModifierExt.fitWidth(
                                    ModifierExt.fitHeight(
                                            PaddingModifiers.padding(ModifierCompanion.INSTANCE, 12, 0.0f, 2),
                                            SectionHeader.iconSize,
                                            0.0f,
                                            2
                                    )
                            ),
                            1.0f
                    );
                    // The overlay wraps the caller's content with position in a ComposableBlock,
                    // so content is drawn inside the button rather than directly here.
                    ComposableLambda colorOverlay = ComposableLambdaKt.composableLambda(-1108019747, new ComposableBlock(content,position,1), composer1);
                    AppHelpers.OnClickButton(
                            enabled,
                            memoizedAction,
                            clickableModifier,
                            false,
                            0L,
                            0L,
                            null,
                            colorOverlay,
                            composer1,
                            100663680
                    );

                } else {
                    // The skip path leaves the remembered callback and the button from the
                    // previous pass untouched.
                    composer1.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                // The local named first shadows the field, hence the explicit this.first on the
                // right-hand side.
                Callback first = (Callback) this.first;
                Callback onExit = (Callback) this.second;
                Composer composer2 = (Composer) composableObj;
                // Kinds 2 to 5 all use position | 1 as changed, so position 6 becomes 7.
                int changed = ComposeNodes.updateChangedFlags(this.position | 1);
                TorriViaScreens.ExitChallengeDialog(enabled, first, onExit, composer2, changed);

                break;
            }
            case 3: {
                RankingData rankingData = (RankingData) this.first;
                Callback onDismiss = (Callback) this.second;
                Composer composer1 = (Composer) composableObj;
                int changedFlags = ComposeNodes.updateChangedFlags(this.position | 1);

                RankingScreenKt.dialogContent(enabled, rankingData, onDismiss, composer1, changedFlags);

                break;
            }
            case 4: {
                Modifier modifier = (Modifier) this.first;
                Callback condition = (Callback) this.second;
                Composer composer = (Composer) composableObj;
                int changed = ComposeNodes.updateChangedFlags(this.position | 1);
                ComposeHelpers.ClickableOverlay(modifier, condition, enabled, composer, changed);

                break;
            }
            // Any kind outside 0 to 4 lands here, and first must be a ParameterBinding and second
            // a CacheHolder.
            default: {
                ParameterBinding parameterBinding = (ParameterBinding) this.first;
                CacheHolder cacheHolder = (CacheHolder) this.second;
                Composer composer3 = (Composer) composableObj;
                int changed = ComposeNodes.updateChangedFlags(this.position | 1);
                UiHelpers.SelectableTextItem(enabled, parameterBinding, cacheHolder, composer3, changed);

                break;
            }
        }
        return Unit.INSTANCE;
    }
}
