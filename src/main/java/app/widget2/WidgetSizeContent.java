/*
 * Which constructor ran decides the role. The one-argument form makes a composable body that
 * checks shouldExecute before drawing a Surface around EmptyStateContent with the stored padding.
 * The two-argument form unconditionally calls rankingDivider again with that padding.
 */
package app.widget2;

import runtime.ComposeNodes;
import runtime.Composer;
import runtime.ComposerImpl;

import lang.Unit;

import surface.SurfaceContainer;

import composable.ComposableLambdaKt;

import functions.Function2;

import app.ranking.RankingScreenKt;

// kind 0 draws the empty-state surface, any other kind restarts the ranking divider.
public final class WidgetSizeContent implements Function2 {
    public final int kind;
    public final float padding;

    public WidgetSizeContent(float padding) {
        kind = 0;
        this.padding = padding;
    }

    /**
     * Choosing this overload is what selects kind 1; padding is the only value shared with the
     * other kind.
     */
    public WidgetSizeContent(float padding, int i) {
        this.kind = 1;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Composer composable = (Composer) composer;
                int intValue = (Integer) changed;
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composable;
                if (composerImpl.shouldExecute(i, z)) {
                    SurfaceContainer.Surface(null, 0, 0, ComposableLambdaKt.composableLambda(-409189853, new EmptyStateContent(padding,0), composerImpl), composerImpl, 3072, 7);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                // Kind 0 returns here, while the default path falls through the switch to the
                // final return.
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) composer;
                // The changed input is fixed at updateChangedFlags(49) for every restart, so
                // padding is the only per-instance input.
                RankingScreenKt.rankingDivider(padding,composer1,ComposeNodes.updateChangedFlags(49));


        }

            return Unit.INSTANCE;
    }
}
