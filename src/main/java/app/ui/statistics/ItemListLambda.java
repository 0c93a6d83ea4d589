/*
 * Renders one numbered square per list index and is called with the item scope, index, Composer
 * and changed flags. The Boolean at that index in items picks the colors: selected squares use
 * selectedColor with white text, and the rest take the theme's gray4 background and captionGray
 * text. Each square is an 18-unit box with the theme's extraSmall shape and a centred, 1-based
 * number.
 */
package app.ui.statistics;

import app.dispatch3.ItemScope;
import app.effects.ComposeRows;
import app.text.TextStyle;
import app.theme.MelsaroColors;
import app.theme.MelsaroShapes;
import app.theme.MelsaroTypography;
import app.theme.ThemeAccess;
import app.ui.BasicText;
import app.util3.AppUtils2;

import base.Unit;

import functions.FourArgFunction;

import graphics.ColorValues;

import java.util.List;

import lambdas.BoxMeasurer;

import layout.ModifierExt;
import layout.PaddingModifiers;
import layout.RowAlignment;

import node.LayoutNodes;
import node.LayoutSettings;
import node.NodeFactory;

import runtime.ComposeContext;
import runtime.ComposeNodes;
import runtime.Composer;
import runtime.ComposerImpl;

import app.ui6.Alignments;
import app.ui6.Modifier2;
import app.ui6.ModifierCompanion;
import app.ui6.ModifierLayout;

public final class ItemListLambda implements FourArgFunction {
    public final long selectedColor;
    public final List items;

    public ItemListLambda(List items, long selectedColor) {
        this.items = items;
        this.selectedColor = selectedColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When the caller left the scope bits (mask 6) unset, they are filled from the composer: 4
        // if the scope changed, 2 if not. The index bits (mask 48) get 32 or 16 the same way.
        if ((changed & 6) == 0) {
            dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
        }
        // For example, changed 0 with scope and index unchanged gives dirty 18, which is not 146,
        // so the body runs. Changed 128 gives dirty 146, so the body may be skipped.
        boolean active = (dirty & 147) != 146;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!composerImpl.shouldExecute(dirty & 1, active)) {
            composerImpl.skipToGroupEnd();
        } else {
            // Unboxing throws if the element is null, and an index outside items throws from get.
            boolean selected = (Boolean) this.items.get(index);
            composerImpl.startReplaceGroup(-1349349352);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 sizedModifier = ModifierExt.size(modifierCompanion, 18);
            long backgroundColor;
            if (selected) {
                // Both color branches open their own replace group so the composer keeps their
                // slots apart. The selected branch closes its group before reading the field,
                // while the other branch reads the theme inside its group.
                composerImpl.startReplaceGroup(1619045797);
                composerImpl.endGroup(false);
                backgroundColor = this.selectedColor;
            } else {
                composerImpl.startReplaceGroup(1619047037);
                backgroundColor = ((MelsaroColors) composerImpl.consume(ThemeAccess.colors)).gray4;
                composerImpl.endGroup(false);
            }
            Modifier2 boxModifier = ComposeRows.background(sizedModifier, backgroundColor, ((MelsaroShapes) composerImpl.consume(ThemeAccess.shapes)).extraSmall);
            BoxMeasurer measurePolicy = RowAlignment.boxMeasurePolicy(Alignments.center, false);
            long keyHash = composerImpl.compoundKeyHash;
            int keyHashValue = (int) (keyHash ^ (keyHash >>> 32));
            ComposeContext locals = composerImpl.currentCompositionLocalMap();
            Modifier2 materialized = ModifierLayout.materialize(composerImpl, boxModifier);
            LayoutNodes.Companion.getClass();
            NodeFactory factory = LayoutSettings.factory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodes.set(composerImpl, measurePolicy, LayoutSettings.setMeasurePolicy);
            ComposeNodes.set(composerImpl, locals, LayoutSettings.setLocals);
            ComposeNodes.setInt(composerImpl, keyHashValue, LayoutSettings.setKeyHash);
            ComposeNodes.update(composerImpl, LayoutSettings.applyUpdate);
            ComposeNodes.set(composerImpl, materialized, LayoutSettings.setModifier);
            // Index 0 displays 1, and index 4 displays 5.
            String number = String.valueOf(index + 1);
            // Starts from the theme's label style and passes AppUtils2.packInt(9) as one of the
            // copy arguments.
            TextStyle typeStyle = TextStyle.copy(((MelsaroTypography) composerImpl.consume(ThemeAccess.typography)).label, 0L, AppUtils2.packInt(9), null, null, 0L, null, 0L, null, 16777213);
            long textColor;
            if (selected) {
                composerImpl.startReplaceGroup(-890379869);
                composerImpl.endGroup(false);
                textColor = ColorValues.white;
            } else {
                composerImpl.startReplaceGroup(-890378871);
                textColor = ((MelsaroColors) composerImpl.consume(ThemeAccess.colors)).captionGray;
                composerImpl.endGroup(false);
            }
            // Adds padding with 1 as its second value; the box still centres the text.
            Modifier2 textModifier = PaddingModifiers.padding(modifierCompanion, 0.0f, 1, 0.0f, 0.0f, 13);
            BasicText.text(number, textModifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, typeStyle, composerImpl, 48, 0, 131064);
            // Closes the box node, then the outer replace group opened before the colors were
            // chosen.
            composerImpl.endGroup(true);
            composerImpl.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
