/*
 * Draws one of two home-screen slots from a MainScreenUiState, and kind picks which one. Kind 0
 * draws the top content. It shows a greeting for the Overview tab or when game content is hidden,
 * a tips banner for the Boss tab, and a stats row for any other tab. Every other kind draws a box
 * that holds an icon button on tab ordinal 0, an action button on ordinal 2 and nothing on
 * ordinals 1 and 3. actionContent and footerContent pass through unchanged to whichever component
 * the state picks.
 */
package app.home;

import app.model.TabType;
import app.theme.MelsaroColors;
import app.theme.ThemeAccess;
import app.ui5.MelsaroComponentsKt;

import e1.t1_2;
import e1.u_2;

import fc.h0_2;

import lambdas.d1_2;

import s1.r_2;

import studio.galvelio.melsaro.R;

import vc.p_2;

import z1.d0_2;
import z1.v_2;

public final class AdventurerContent implements p_2 {
    /**
     * Picks the path in invoke: 0 draws the top content and any other value draws the boxed action
     * slot.
     */
    public final int kind;

    public final MainScreenUiState state;

    /**
     * actionContent goes to SettingItem or IconButton, and footerContent goes to TipsBanner or
     * ActionButton, depending on the path and tab.
     */
    public final vc.a_2 actionContent;
    public final vc.a_2 footerContent;

    public AdventurerContent(MainScreenUiState state, vc.a_2 actionContent, vc.a_2 footerContent, int kind) {
        this.kind = kind;
        this.state = state;
        this.actionContent = actionContent;
        this.footerContent = footerContent;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0 goes to invoke1, so kind 5 behaves like kind 1. changed must be an
        // Integer and composer must cast to u_2, or the casts throw.
        switch (kind) {
            case 0:
                return invoke0((e1.p_2) composer, ((Integer) changed).intValue());
            default:
                return invoke1((e1.p_2) composer, ((Integer) changed).intValue());
        }
    }

    private final Object invoke0(e1.p_2 composer, int changed) {
        u_2 $composer = (u_2) composer;
        // The first argument is bit 0 of changed. The second is false only when bits 0–1 equal
        // exactly 2, so changed 2 gives false and changed 3 gives true. On a false result the
        // whole body is replaced by W(). invoke1 uses the same test.
        if ($composer.T(changed & 1, (changed & 3) != 2)) {
            boolean shouldHideGameContent = this.state.shouldHideGameContent;
            v_2 challengeTopBarContainerColor = this.state.challengeTopBarContainerColor;
            // Hidden game content wins over the tab: the else branch below draws the same greeting
            // as the Overview tab, under the same d0 key.
            if (!shouldHideGameContent) {
                TabType selectedTab = this.state.selectedTab;
                if (selectedTab == TabType.Overview) {
                    $composer.d0(1395956674);
                    // overviewTitle is the only format argument of the greeting string.
                    String greetingText = n9.b_2.B(R.string.hello_adventurer, new Object[]{state.overviewTitle}, $composer);
                    r_2 greetingModifier = e0.c_2.H(s1.o_2.b);
                    MelsaroComponentsKt.SettingItem(greetingText, actionContent, greetingModifier, $composer, 0, 0);
                    $composer.p(false);
                } else if (selectedTab == TabType.Boss) {
                    $composer.d0(1396363425);
                    long backgroundTint;
                    // A null container colour takes the tint from the theme's onViewBackground,
                    // read through the composer. A non-null colour takes the constant v_2.c, so
                    // the tint depends only on whether a colour is present. Both branches pair d0
                    // with p(false).
                    if (challengeTopBarContainerColor == null) {
                        $composer.d0(2128242711);
                        backgroundTint = ((MelsaroColors) $composer.j(ThemeAccess.LocalMelsaroColors)).onViewBackground;
                        $composer.p(false);
                    } else {
                        $composer.d0(2128243596);
                        $composer.p(false);
                        backgroundTint = v_2.c;
                    }
                    r_2 bannerModifier = s1.o_2.b;
                    // Only a non-null colour wraps the banner modifier through y.n_2.e with its a
                    // field and d0_2.b. If that call returns null, the plain modifier is kept.
                    if (challengeTopBarContainerColor != null) {
                        r_2 backgroundModifier = y.n_2.e(bannerModifier, challengeTopBarContainerColor.a, d0_2.b);
                        if (backgroundModifier != null) {
                            bannerModifier = backgroundModifier;
                        }
                    }
                    MelsaroComponentsKt.TipsBanner(0, backgroundTint, $composer, e0.c_2.H(bannerModifier), footerContent);
                    $composer.p(false);
                } else {
                    // Any tab other than Overview or Boss draws the stats row from level, health
                    // and gemstone.
                    $composer.d0(1396973939);
                    r_2 statsModifier = e0.c_2.H(s1.o_2.b);
                    MelsaroComponentsKt.StatsRow(state.level, state.health, state.gemstone, statsModifier, $composer, 0, 0);
                    $composer.p(false);
                }
            } else {
                $composer.d0(1395956674);
                String greetingText = n9.b_2.B(R.string.hello_adventurer, new Object[]{state.overviewTitle}, $composer);
                r_2 greetingModifier = e0.c_2.H(s1.o_2.b);
                MelsaroComponentsKt.SettingItem(greetingText, actionContent, greetingModifier, $composer, 0, 0);
                $composer.p(false);
            }
        } else $composer.W();
        // h0_2.a is returned on every path, including the skipped one.
        return h0_2.a;
    }

    private final Object invoke1(e1.p_2 composer, int changed) {
        u_2 $composer = (u_2) composer;
        if ($composer.T(changed & 1, (changed & 3) != 2)) {
            d1_2 boxPolicy = e0.o_2.d(s1.c_2.a, false);
            long compoundKey = $composer.T;
            // Folds the 64-bit key into an int by XOR-ing its high half into its low half. For
            // example, 0x0000000100000002 ^ 0x1 = 0x0000000100000003, which the int cast truncates
            // to 3.
            int compositeKeyHashCode = (int) (compoundKey ^ compoundKey >>> 32);
            t1_2 currentCompositionLocalContext = $composer.l();
            r_2 boxModifier = s1.a_2.c($composer, s1.o_2.b);
            s2.h_2.h0.getClass();
            s2.f_2 nodeFactory = s2.g_2.b;
            $composer.h0();
            // The node comes from k(nodeFactory) when S is true, otherwise from r0(). h0() must
            // come first, and p(true) after the switch pairs with it.
            if ($composer.S) $composer.k(nodeFactory);
            else $composer.r0();
            // These calls hand the policy, the local context, the key hash and the modifier to
            // s2.g_2 slots f, e, g and d, with D given slot h. They run after the node start and
            // before any child is drawn.
            e1.v_2.H($composer, boxPolicy, s2.g_2.f);
            e1.v_2.H($composer, currentCompositionLocalContext, s2.g_2.e);
            e1.v_2.x($composer, compositeKeyHashCode, s2.g_2.g);
            e1.v_2.D($composer, s2.g_2.h);
            e1.v_2.H($composer, boxModifier, s2.g_2.d);
            // The switch is on the ordinal, not the constant, so changing the order of TabType
            // changes which button appears. Ordinals above 3 reach the default and throw the value
            // built by a0.i_2.n.
            switch (state.selectedTab.ordinal()) {
                case 0:
                    $composer.d0(1024991119);
                    HomeComponents.IconButton(0, $composer, null, actionContent);
                    $composer.p(false);
                    break;
                case 1:
                    $composer.d0(1710189064);
                    // Ordinals 1 and 3 draw nothing but still pair d0 with p(false) under their
                    // own keys.
                    $composer.p(false);
                    break;
                case 2:
                    $composer.d0(1024994365);
                    HomeComponents.ActionButton(null, footerContent, $composer, 0, 1);
                    $composer.p(false);
                    break;
                case 3:
                    $composer.d0(1710140456);
                    $composer.p(false);
                    break;
                default:
                    throw a0.i_2.n($composer, 1024989033, false);
            }
            $composer.p(true);
        } else $composer.W();
        return h0_2.a;
    }
}
