/*
 * Composable function object that wraps navigation content in the app theme. Each invoke passes
 * the stored banner, splash and dark-theme flags and the navigation lambda to
 * ThemeAccess.melsaroTheme.
 */
package app.theme;

import e1.Composer;
import e1.ComposeNodes;

import fc.Unit;

import m1.ComposableLambda;

import vc.Function2;

public final class MelsaroScreenContent implements Function2 {
    public final boolean showBanner;
    public final boolean showSplash;
    public final boolean darkTheme;
    public final ComposableLambda navigation;

    /**
     * The changed argument is accepted but not kept; invoke derives its flags from a constant
     * instead.
     */
    public MelsaroScreenContent(boolean showBanner, boolean showSplash, boolean darkTheme, ComposableLambda composableLambda, int changed) {
        this.showBanner = showBanner;
        this.showSplash = showSplash;
        this.darkTheme = darkTheme;
        this.navigation = composableLambda;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        boolean showBanner = this.showBanner;
        boolean showSplash = this.showSplash;
        boolean darkTheme = this.darkTheme;
        // The incoming changed value is only cast, never used; the constant 3073 goes through
        // ComposeNodes.updateChangedFlags before the call.
        ThemeAccess.melsaroTheme(showBanner, showSplash, darkTheme, this.navigation, composer, ComposeNodes.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
