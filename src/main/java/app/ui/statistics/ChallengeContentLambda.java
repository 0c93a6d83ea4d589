/*
 * Holds one of three composable bodies behind a single Function2 that takes a Composer and an
 * Integer changed value. Each constructor fixes the variant and stores a matching content object,
 * which invoke casts back. Variant 0 keeps a TaskStatisticUiModel and forwards it with packedValue
 * to StatisticsItemRow. Variant 1 keeps a click Callback and draws a clickable box holding a title
 * string in the packedValue color. Variant 2 keeps a Modifier2 and renders a LambdaBlock either
 * directly or inside a box padded by the packed offset. Only variants 1 and 2 run the composer's
 * skip check.
 */
package app.ui.statistics;

import app.lambda.LambdaBlock;
import app.text.TextStyle;
import app.theme.MelsaroTypography;
import app.theme.ThemeAccess;
import app.ui.BasicText;
import app.ui5.CallbackRunner;
import app.ui5.MelsaroComponentsKt;
import app.util3.ClassMapper;

import base.Unit;

import functions.Callback;
import functions.Function2;

import lambdas.BoxMeasurer;

import layout.Alignment;
import layout.ModifierExt;
import layout.RowAlignment;

import node.LayoutNodes;
import node.LayoutSettings;
import node.NodeFactory;

import runtime.ComposeContext;
import runtime.ComposeNodes;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

import studio.galvelio.melsaro.R;

import app.ui6.Alignments;
import app.ui6.Modifier2;
import app.ui6.ModifierCompanion;
import app.ui6.ModifierLayout;

import unit.OffsetValue;

public final class ChallengeContentLambda implements Function2 {
    // Selects which content this lambda renders.
    public final int variant;
    // Text color, offset or row value, depending on the variant.
    public final long packedValue;
    /**
     * Its runtime type must match variant, since invoke casts it without checking; the
     * constructors keep that pairing.
     */
    public final Object content;

    public ChallengeContentLambda(long packedValue, Callback onClick) {
        this.variant = 1;
        this.content = onClick;
        this.packedValue = packedValue;
    }

    /**
     * The trailing int is not stored.
     */
    public ChallengeContentLambda(TaskStatisticUiModel statistic, long packedValue, int ignored) {
        this.variant = 0;
        this.content = statistic;
        this.packedValue = packedValue;
    }

    public ChallengeContentLambda(long packedValue, Modifier2 modifier) {
        this.variant = 2;
        this.packedValue = packedValue;
        this.content = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 1:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                Callback onClick = (Callback) this.content;
                final long textColor = this.packedValue;
                // For example, changed 2 gives active false; shouldExecute also receives the low
                // bit, and when it returns false the whole body is skipped to the group end.
                boolean active = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(changed & 1, active)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Remembers one CallbackRunner per onClick, so recompositions with the same
                    // callback reuse it instead of building a new click handler. It is rebuilt
                    // only when onClick changed or nothing was remembered yet.
                    boolean callbackChanged = composerImpl.changed(onClick);
                    Object remembered = composerImpl.rememberedValue();
                    if (callbackChanged || remembered == ComposerEmpty.EMPTY) {
                        remembered = new CallbackRunner(4, onClick);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier2 clickableModifier = MelsaroComponentsKt.clickable(modifierCompanion, (Callback) remembered);
                    BoxMeasurer measurePolicy = RowAlignment.boxMeasurePolicy(Alignments.topStart, false);
                    long keyHash = composerImpl.compoundKeyHash;
                    // Folds the 64-bit key hash into an int by XORing its high and low halves,
                    // e.g. 0x0000000100000002 becomes 3.
                    int keyHashValue = (int) (keyHash ^ (keyHash >>> 32));
                    ComposeContext locals = composerImpl.currentCompositionLocalMap();
                    Modifier2 materialized = ModifierLayout.materialize(composerImpl, clickableModifier);
                    LayoutNodes.Companion.getClass();
                    NodeFactory factory = LayoutSettings.factory;
                    composerImpl.startReusableNode();
                    // A new node is created only while inserting; otherwise the node already at
                    // this slot is reused and the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // These setters must run after startReusableNode and before endGroup(true) so
                    // they target the node just created or reused.
                    ComposeNodes.set(composerImpl, measurePolicy, LayoutSettings.setMeasurePolicy);
                    ComposeNodes.set(composerImpl, locals, LayoutSettings.setLocals);
                    ComposeNodes.setInt(composerImpl, keyHashValue, LayoutSettings.setKeyHash);
                    ComposeNodes.update(composerImpl, LayoutSettings.applyUpdate);
                    ComposeNodes.set(composerImpl, materialized, LayoutSettings.setModifier);
                    String string = ClassMapper.stringResource(composerImpl, R.string.boss_challenge_tips_title);
                    TextStyle typeStyle = ((MelsaroTypography) composerImpl.consume(ThemeAccess.typography)).content2;
                    app.ui6.Alignment centerAlignment = Alignments.center;
                    // Centres the text inside the box, whose measure policy otherwise aligns
                    // children to the top start.
                    Modifier2 textModifier = Alignment.INSTANCE.align(modifierCompanion, centerAlignment);
                    BasicText.text(string, textModifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, typeStyle, composerImpl, 0, 0, 131064);
                    // Closes the node group opened by startReusableNode.
                    composerImpl.endGroup(true);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                Modifier2 modifier = (Modifier2) this.content;
                boolean active2 = (changed2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (!composerImpl2.shouldExecute(changed2 & 1, active2)) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    final long offset = this.packedValue;
                    // Sentinel value for an unset offset.
                    if (offset == 9205357640488583168L) {
                        // Each branch has its own replace-group key, so switching between the
                        // sentinel and a real offset replaces the slot contents rather than mixing
                        // them.
                        composerImpl2.startReplaceGroup(-1243644858);
                        // Without an offset, the caller's modifier goes straight to LambdaBlock
                        // and no box is emitted.
                        LambdaBlock.render(0, 0, composerImpl2, modifier);
                        composerImpl2.endGroup(false);
                    } else {
                        composerImpl2.startReplaceGroup(-1244013944);
                        // Uses the offset's x and y components as the first two padding values,
                        // applied on top of the caller's modifier.
                        Modifier2 offsetModifier = ModifierExt.padding(modifier, OffsetValue.x(offset), OffsetValue.y(offset), 0.0f, 0.0f, 12);
                        BoxMeasurer measurePolicy2 = RowAlignment.boxMeasurePolicy(Alignments.topCenter, false);
                        long keyHash2 = composerImpl2.compoundKeyHash;
                        int keyHashValue2 = (int) (keyHash2 ^ (keyHash2 >>> 32));
                        ComposeContext locals2 = composerImpl2.currentCompositionLocalMap();
                        Modifier2 materialized2 = ModifierLayout.materialize(composerImpl2, offsetModifier);
                        LayoutNodes.Companion.getClass();
                        NodeFactory factory2 = LayoutSettings.factory;
                        composerImpl2.startReusableNode();
                        if (composerImpl2.inserting) {
                            composerImpl2.createNode(factory2);
                        } else {
                            composerImpl2.useNode();
                        }
                        ComposeNodes.set(composerImpl2, measurePolicy2, LayoutSettings.setMeasurePolicy);
                        ComposeNodes.set(composerImpl2, locals2, LayoutSettings.setLocals);
                        ComposeNodes.setInt(composerImpl2, keyHashValue2, LayoutSettings.setKeyHash);
                        ComposeNodes.update(composerImpl2, LayoutSettings.applyUpdate);
                        ComposeNodes.set(composerImpl2, materialized2, LayoutSettings.setModifier);
                        // The content gets a null modifier here because the caller's modifier,
                        // with padding, already sits on the enclosing box.
                        LambdaBlock.render(0, 1, composerImpl2, null);
                        // The first endGroup closes the box node; the second closes the replace
                        // group opened for this branch.
                        composerImpl2.endGroup(true);
                        composerImpl2.endGroup(false);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Variant 0 lands here. The Integer is unboxed only for its null check, and the
                // fixed value 49 goes to updateChangedFlags instead.
                TaskStatisticUiModel statistic = (TaskStatisticUiModel) this.content;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeNodes.updateChangedFlags(49);
                StatisticsScreenKt.StatisticsItemRow(statistic, this.packedValue, composer3, flags);
                return Unit.INSTANCE;
        }
    }
}
