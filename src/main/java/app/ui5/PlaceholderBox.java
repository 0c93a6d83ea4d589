/*
 * Draws a full-width placeholder strip with a border and a background of the theme's caption gray
 * at 20% alpha, inside a restart group. draw opens the group, then either builds and applies the
 * modifier chain or skips to the group end. It then closes the group and, when a scope comes back,
 * attaches a ComposeLambda2 holding this, the modifier variable and i so a later recomposition can
 * call back in.
 */
package app.ui5;

import app.dispatch.ComposeLambda2;

import layout.ModifierExt;
import layout.PaddingModifiers;

import runtime.ComposerImpl;
import runtime.Composer;
import runtime.ScopeUpdate;

import modifier.ModifierCompanion;
import modifier.Modifier;

import app.theme.MelsaroColors;
import app.theme.ThemeAccess;

import app.effects.ComposeRows;

import graphics.ClipModifiers;
import graphics.ColorValues;

public final class PlaceholderBox {
    /**
     * Single shared instance; the class has no instance fields, so nothing carries over between
     * draw calls.
     */
    public static final PlaceholderBox INSTANCE = new PlaceholderBox();
    public static final float PlaceholderHeight = 52;

    public final void draw(Modifier modifier, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1499674169);

        // OR-ing with 6 sets bits 1 and 2, so only bit 0 of i decides the check. For i = 0, i2 is
        // 6 and (6 & 3) = 2, which makes the second argument false. For i = 1, i2 is 7 and (7 & 3)
        // = 3, which makes it true.
        int i2 = i | 6;
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            ModifierCompanion factory1 = ModifierCompanion.INSTANCE;

            // The chain is built inside out: width fraction 1.0 on the companion, then a border of
            // 1, then the faded color with RectangleShape. The color is read through consume
            // inside the group.
            PaddingModifiers.applyModifier(
                    composerImpl,
                    ComposeRows.background(
                            ModifierExt.border(
                                    ModifierExt.fraction(
                                            factory1,
                                            1.0f
                                    ),
                                    1
                            ),
                            ColorValues.withAlpha(
                                    ((MelsaroColors)
                                            composerImpl.consume(
                                                    ThemeAccess.LocalColors
                                            )
                                    ).captionGray,
                                    0.2f
                            ),
                            ClipModifiers.RectangleShape
                    )
            );
            // The restart block below captures modifier. After a full draw it therefore holds the
            // companion, while on the skip path it keeps the caller's value.
            modifier = factory1;

        } else {

            composerImpl.skipToGroupEnd();

        }

        ScopeUpdate scopeUpdate =
                composerImpl.endRestartGroup();

        // endRestartGroup may return null, and the restart block is attached only when it does
        // not.
        if (scopeUpdate != null) {

            scopeUpdate.block =
                    new ComposeLambda2(this,modifier,i,23);

        }
    }
}
