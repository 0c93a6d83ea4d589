/*
 * Draws one piece of a screen in a composer, chosen by variant, with every piece bound to the same
 * Function0 callback. Variants 2, 3, 5, 9 and 11 draw a titled SectionCard whose body is another
 * ScreenContent of variant 1, 4, 6, 10 or 12 carrying the same callback, so the callback ends up
 * on the ActionIcon inside each card. Variant 8 draws an ActionButton with IconContent.ICON, and
 * every other variant draws a bare ActionIcon. Each branch first asks the composer whether to run
 * and otherwise skips to the end of its group.
 */
package app.ui6;

import app.details.DetailsContent;

import app.extras.ExtrasContent;

import app.icons.IconContent;

import app.intro.IntroContent;

import app.overview.OverviewContent;

import app.summary.SummaryContent;

import app.ui.ActionButtons;

import app.widgets.CommonWidgets;

import blocks.ComposableBlock;
import blocks.ComposableBlocks;

import compose.Composer;
import compose.ComposerImpl;

import core.Unit;

import functions.Function0;
import functions.Function2;

import layout.PaddingModifiers;

import modifier.ModifierCompanion;
import modifier.UiModifier;

// Composable bodies of the screen; the variant selects which one runs.
public final class ScreenContent implements Function2 {
    /**
     * Branch selector read on every invoke; negative values and values above 11 fall to the
     * default ActionIcon branch.
     */
    public final int variant;
    /**
     * Callback handed to the ActionIcon or ActionButton, and passed unchanged to nested card
     * bodies.
     */
    public final Function0 content;

    public ScreenContent(final int variant, final Function0 content) {
        super();
        this.variant = variant;
        this.content = content;
    }

    /**
     * Takes the composer and the change bitmask as untyped arguments; o must be a ComposerImpl and
     * o2 an Integer or the casts throw. Always returns Unit.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Composer composer = (Composer)o;
        final int changed = (Integer)o2;
        switch (variant) {
            case 0: {
                // needsRun is false only when the low two bits of changed equal 2: changed 6
                // (binary 110) gives 2 and allows a skip, while 7 gives 3 and needs a run.
                final boolean needsRun = (changed & 3) != 2;
                // Bit 0 of changed is handed to shouldExecute as the force flag.
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    CommonWidgets.ActionIcon(0, composerImpl, null, this.content);
                } else {
                    // When the composer declines, the widget call is skipped and the composer
                    // moves past this group.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // Body of the variant 2 card: the ActionIcon that carries the callback.
                    CommonWidgets.ActionIcon(0, composerImpl, null, this.content);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // Cards of variants 2, 5 and 9 pass this padding modifier with 24, while the
                    // cards of variants 3 and 11 pass null with 26; all of them pass 390.
                    final UiModifier padding = PaddingModifiers.padded(ModifierCompanion.INSTANCE);
                    // The card body is a new ScreenContent of variant 1 sharing this callback,
                    // wrapped as a ComposableBlock under a fixed int that differs from card to
                    // card.
                    final ComposableBlock block = ComposableBlocks.remember(-2089681056, new ScreenContent(1, this.content), composerImpl);
                    CommonWidgets.SectionCard(IntroContent.TITLE, padding, block, null, null, composerImpl, 390, 24);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // The overview card nests variant 4 and passes no modifier.
                    final ComposableBlock block = ComposableBlocks.remember(-1912681440, new ScreenContent(4, this.content), composerImpl);
                    CommonWidgets.SectionCard(OverviewContent.TITLE, null, block, null, null, composerImpl, 390, 26);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // Body of the variant 3 card.
                    CommonWidgets.ActionIcon(0, composerImpl, null, this.content);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    final UiModifier padding = PaddingModifiers.padded(ModifierCompanion.INSTANCE);
                    // Variant 6 supplies the ActionIcon body of the details card.
                    final ComposableBlock block = ComposableBlocks.remember(1807690123, new ScreenContent(6, this.content), composerImpl);
                    CommonWidgets.SectionCard(DetailsContent.TITLE, padding, block, null, null, composerImpl, 390, 24);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // Body of the variant 5 card.
                    CommonWidgets.ActionIcon(0, composerImpl, null, this.content);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // Same bare ActionIcon as variant 0.
                    CommonWidgets.ActionIcon(0, composerImpl, null, this.content);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // Instead of an icon, this variant draws an ActionButton showing
                    // IconContent.ICON with the callback as its first argument; the other
                    // arguments are null or false, and the two ints are passed through.
                    ActionButtons.ActionButton(this.content, null, false, null, null, null, IconContent.ICON, composerImpl, 805306368, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    final UiModifier padding = PaddingModifiers.padded(ModifierCompanion.INSTANCE);
                    // The summary card body is variant 10, another ActionIcon with the same
                    // callback.
                    final ComposableBlock block = ComposableBlocks.remember(-461090530, new ScreenContent(10, this.content), composerImpl);
                    CommonWidgets.SectionCard(SummaryContent.TITLE, padding, block, null, null, composerImpl, 390, 24);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    CommonWidgets.ActionIcon(0, composerImpl, null, this.content);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    // The extras card nests variant 12, which no case names, so it reaches the
                    // default branch and draws the ActionIcon.
                    final ComposableBlock block = ComposableBlocks.remember(-1025780071, new ScreenContent(12, this.content), composerImpl);
                    CommonWidgets.SectionCard(ExtrasContent.TITLE, null, block, null, null, composerImpl, 390, 26);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 12 and any other value not listed land here.
            default: {
                final boolean needsRun = (changed & 3) != 2;
                final int force = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(force, needsRun)) {
                    CommonWidgets.ActionIcon(0, composerImpl, null, this.content);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
