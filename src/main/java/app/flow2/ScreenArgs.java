/*
 * Holds a modifier and a click action for one of four card or button helpers, chosen by kind. Kind
 * 0 draws ComposeHelpers.VipUnlockCard, 1 CommonComponentsKt.BackButton, 2
 * SharedComposables.AnimatedEndEffect, and any other kind SettingScreenKt.ShareGetVipCard.
 */
package app.flow2;

import app.shared.SharedComposables;
import app.ui.components.ComposeHelpers;

import fc.h0_2;

public final class ScreenArgs implements vc.p_2 {
    public final vc.a_2 action;
    public final s1.r_2 modifier;
    public final int kind;

    public ScreenArgs(final s1.r_2 modifier, final vc.a_2 action, final int changed, final int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer;
        switch (kind){
            case 0:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                // Only this branch passes 7 through K; every other branch passes 1.
                ComposeHelpers.VipUnlockCard(e1.v_2.K(7), composer, this.modifier, this.action);
                break;
            // The default label sits among the cases, but a switch still matches 1 and 2 exactly,
            // so only kinds outside 0 to 2 reach this branch.
            default:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                settings.SettingScreenKt.ShareGetVipCard(e1.v_2.K(1), composer, this.modifier, this.action);
                break;
            case 2:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                SharedComposables.AnimatedEndEffect(e1.v_2.K(1), composer, this.modifier, this.action);
                break;
            case 1:
                composer = (e1.p_2) composerArg;
                ((Number)changedArg).intValue();
                app.common.CommonComponentsKt.BackButton(e1.v_2.K(1), composer, this.modifier, this.action);
                break;
        }
        return h0_2.a;
    }

    /**
     * Fixes kind to 3, which no case names, so objects built here always draw ShareGetVipCard.
     */
    public ScreenArgs(vc.a_2 action, s1.r_2 modifier, int changed){
        this.kind = 3;

        this.action = action;
        this.modifier = modifier;
    }
}
