/*
 * Composable body that asks the composer whether to run. If so, it draws a Surface whose content
 * is a ComposeBlockLambda over the captured elevation and state; otherwise it skips to the group
 * end.
 */
package app.widget2;

import app.composeui.ComposeBlockLambda;
import app.aldaza.SingleAldaZaState;

import composable.ComposableLambdaKt;

import functions.Function2;

import lang.Unit;

import runtime.Composer;
import runtime.ComposerImpl;

import surface.SurfaceContainer;

public final class CheckedCountContent implements Function2 {
    public final SingleAldaZaState state;
    public final float elevation;

    public CheckedCountContent(SingleAldaZaState state, float elevation) {
        this.state = state;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object composable, Object obj) {
        Composer composable2 = (Composer) composable;
        int intValue = (Integer) obj;
        // For changed 2, (2 & 3) = 2 gives false with low bit 0. For changed 3 the result is true
        // with low bit 1, and for changed 0 it is true with low bit 0.
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;

        ComposerImpl composerImpl = (ComposerImpl) composable2;
        if (composerImpl.shouldExecute(i, z)) {
            SurfaceContainer.Surface(null, 0, 0, ComposableLambdaKt.composableLambda(-739067051, new ComposeBlockLambda(elevation,1, state), composerImpl), composerImpl, 3072, 7);

        } else {
            // Skipping leaves the Surface from the previous pass in place without rebuilding it.
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
