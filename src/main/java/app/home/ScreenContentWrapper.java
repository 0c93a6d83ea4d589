/*
 * Captures every argument of a HomeContent call so the call can be replayed through invoke with
 * any composer. invoke unboxes the changed value it receives and then ignores it. Instead it
 * rebuilds both flag ints from the stored fields: bit 0 of changed is forced on, and then both
 * values go through v_2.K. The state, callbacks, slot lambdas, padding and modifier are forwarded
 * in the order they were stored.
 */
package app.home;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import vc.p_2;

public final class ScreenContentWrapper implements p_2 {
    public final MainScreenUiState state;
    public final vc.l_2 bodyContent;
    public final vc.a_2 onBackClick;
    public final vc.a_2 onSettingsClick;
    public final vc.a_2 onShopClick;
    public final vc.a_2 onInventoryClick;
    public final vc.l_2 onDiceClick;
    public final vc.a_2 onHelpClick;
    public final p_2 topBarContent;
    public final p_2 bottomContent;
    public final vc.a_2 onTaskClick;
    public final vc.a_2 onChallengeClick;
    public final vc.a_2 onPurchaseClick;
    public final vc.a_2 onDismiss;
    public final vc.a_2 onRefresh;
    public final vc.a_2 onEmptyClick;
    public final d1.b_2 paddingValues;
    public final r_2 modifier;
    /**
     * These are the flag ints from the captured call; invoke processes these rather than the value
     * passed to it.
     */
    public final int changed;
    public final int defaultFlags;

    public ScreenContentWrapper(MainScreenUiState state, vc.l_2 bodyContent, vc.a_2 onBackClick, vc.a_2 onSettingsClick, vc.a_2 onShopClick, vc.a_2 onInventoryClick, vc.l_2 onDiceClick, vc.a_2 onHelpClick, p_2 topBarContent, p_2 bottomContent, vc.a_2 onTaskClick, vc.a_2 onChallengeClick, vc.a_2 onPurchaseClick, vc.a_2 onDismiss, vc.a_2 onRefresh, vc.a_2 onEmptyClick, d1.b_2 paddingValues, r_2 modifier, int changed, int defaultFlags) {
        this.state = state;
        this.bodyContent = bodyContent;
        this.onBackClick = onBackClick;
        this.onSettingsClick = onSettingsClick;
        this.onShopClick = onShopClick;
        this.onInventoryClick = onInventoryClick;
        this.onDiceClick = onDiceClick;
        this.onHelpClick = onHelpClick;
        this.topBarContent = topBarContent;
        this.bottomContent = bottomContent;
        this.onTaskClick = onTaskClick;
        this.onChallengeClick = onChallengeClick;
        this.onPurchaseClick = onPurchaseClick;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.onEmptyClick = onEmptyClick;
        this.paddingValues = paddingValues;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        e1.p_2 $composer = (e1.p_2) composer;
        ((Integer) changed).intValue();
        // OR-ing 1 sets bit 0, so a stored 6 becomes 7 before v_2.K. defaultFlags goes through
        // v_2.K without that bit.
        int changed$0 = v_2.K(this.changed | 1);
        int defaultFlags$0 = v_2.K(this.defaultFlags);
        // The argument order must match HomeContent's parameter list exactly. Many neighbouring
        // callbacks share the type vc.a_2, so swapping two of them would still compile.
        HomeComponents.HomeContent(state, bodyContent, onBackClick, onSettingsClick, onShopClick, onInventoryClick, onDiceClick, onHelpClick, topBarContent, bottomContent, onTaskClick, onChallengeClick, onPurchaseClick, onDismiss, onRefresh, onEmptyClick, paddingValues, modifier, $composer, changed$0, defaultFlags$0);
        return h0_2.a;
    }
}
