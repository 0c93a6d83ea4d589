/*
 * Adapts a two-argument call to one of six UI functions, chosen by caseIndex, which each
 * constructor fixes. The constructors put their arguments into shared untyped slots. invoke casts
 * those slots back to the types its branch needs and passes them on, together with the first
 * argument cast to e1.p_2 and an int from v_2.K. The second argument is only null-checked. Every
 * branch returns h0_2.a.
 */
package share;

import app.composeui.TaskComposables;

import app.iconpicker.IconPickerComponents;

import app.model.IconItem;

import app.navigation.NavActionFunction;

import navigation.NavRoute;

import app.ui.statistics.NavigationActions;

import app.util3.AppUtils;

import widget.WidgetEditor;

import app.composeui.TaskMenu;

import e1.v_2;

import fc.h0_2;

import privacy.PrivacyPolicyScreenKt;

import privacy.PrivacyPolicyViewModel;

import colorpicker.ColorPickerState;

import s1.r_2;

import vc.a_2;

import vc.l_2;

import vc.p_2;

import vip.VipScreenKt2;

import vip.VipScreenViewModel;

import app.theme.MelsaroColors;

import app.theme.MelsaroTypography;

import modal.ModalState;

public final class ShareActionLambda implements p_2 {
    
    public final /* synthetic */ int caseIndex;
    /**
     * The slots arg1 to arg5 and scope hold values whose type depends on the case. For example,
     * arg5 is a TaskMenu in case 1, a ModalState in case 2, a NavActionFunction in case 3, a
     * String in case 4 and a NavigationActions in the default branch.
     */
    public final /* synthetic */ Object arg5;
    public final /* synthetic */ Object arg3;
    public final /* synthetic */ Object arg4;
    public final a_2 scope;
    public final /* synthetic */ Object arg1;
    public final /* synthetic */ Object arg2;

    /**
     * Builds case 1 for TaskDetailCard. The trailing int n is not stored.
     */
    public /* synthetic */ ShareActionLambda(final TaskMenu arg5, final a_2 scope, final a_2 arg1, final a_2 arg2, final a_2 arg3, final r_2 arg4, final int n) {
        this.caseIndex = 1;
        this.arg5 = arg5;
        this.scope = scope;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Only this constructor lets the caller choose caseIndex, so it is the only way to reach case
     * 0 (showActions) and the default VipScreen branch. The argument order here must match the
     * slots each of those branches reads.
     */
    public /* synthetic */ ShareActionLambda(final a_2 scope, final Object arg4, final Object arg5, final Object arg1, final Object arg2, final Object arg3, final int n, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * The first navigation function goes to arg5 and the second to arg1. invoke passes arg5 before
     * arg1, so PrivacyPolicyRoute receives them in the order given here.
     */
    public /* synthetic */ ShareActionLambda(final NavActionFunction navActionFunction,
                                            final NavActionFunction navActionFunction2, final NavRoute navRoute, final a_2 scope, final r_2 modifier2,
                                            final PrivacyPolicyViewModel privacyPolicyViewModel, final int n) {
        this.caseIndex = 3;
        this.arg5 = navActionFunction;
        this.arg1 = navActionFunction2;
        this.arg2 = navRoute;
        this.scope = scope;
        this.arg4 = modifier2;
        this.arg3 = privacyPolicyViewModel;
    }

    /**
     * The strings s and s2 go to arg4 and arg5, and s3 and s4 go to arg2 and arg3. Case 4 reads
     * them back in that order, so InfoCard sees the same argument order as this constructor.
     */
    public /* synthetic */ ShareActionLambda(final String s, final String s2, final a_2 scope,
                                            final a_2 callback, final String s3, final String s4, final int n) {
        this.caseIndex = 4;
        this.arg4 = s;
        this.arg5 = s2;
        this.scope = scope;
        this.arg1 = callback;
        this.arg2 = s3;
        this.arg3 = s4;
    }

    /**
     * Builds case 2 for IconGroupItem. Each value goes to the slot with its own index, and n is
     * ignored.
     */
    public /* synthetic */ ShareActionLambda(final IconItem arg1, final ColorPickerState arg2, final l_2 arg3,
                                            final a_2 scope, final r_2 arg4, final ModalState arg5, final int n) {
        this.caseIndex = 2;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.scope = scope;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Once a case is chosen, each branch reads its slots with fixed casts. A slot filled with
        // the wrong type through the line-70 constructor fails here with a ClassCastException.
        switch (this.caseIndex) {
            default: {
                final VipScreenViewModel vipScreenViewModel = (VipScreenViewModel)this.arg3;
                // The constant given to v_2.K differs per branch (196609, 24577, 49 or 1), and the
                // result is passed as the last argument.
                final int n = v_2.K(196609);
                // Throws NullPointerException when the second argument is null, before any UI
                // function is called.
                o2.getClass();
                // Here arg4 is passed as a p_2, and arg5 and arg1 are both passed as
                // NavigationActions.
                VipScreenKt2.VipScreen(this.scope, (p_2)this.arg4, (NavigationActions)this.arg5, (NavigationActions)this.arg1, (a_2)this.arg2, vipScreenViewModel, (e1.p_2)o, n);
                return h0_2.a;
            }
            case 4: {
                final String s = (String)this.arg4;
                final String s2 = (String)this.arg5;
                final a_2 scope = this.scope;
                final a_2 callback = (a_2)this.arg1;
                final String s4 = (String)this.arg2;
                final String s5 = (String)this.arg3;
                final int k = v_2.K(24577);
                o2.getClass();
                AppUtils.InfoCard(s, s2, scope, callback, s4, s5, (e1.p_2)o, k);
                return h0_2.a;
            }
            case 3: {
                final PrivacyPolicyViewModel privacyPolicyViewModel = (PrivacyPolicyViewModel)this.arg3;
                final int n = v_2.K(1);
                o2.getClass();
                PrivacyPolicyScreenKt.PrivacyPolicyRoute((NavActionFunction)this.arg5, (NavActionFunction)this.arg1, (NavRoute)this.arg2, this.scope, (r_2)this.arg4, privacyPolicyViewModel, (e1.p_2)o, n);
                return h0_2.a;
            }
            case 2: {
                final int k = v_2.K(1);
                o2.getClass();
                IconPickerComponents.IconGroupItem((IconItem)this.arg1, (ColorPickerState)this.arg2, (l_2)this.arg3, this.scope, (r_2)this.arg4, (ModalState)this.arg5, (e1.p_2)o, k);
                return h0_2.a;
            }
            case 1: {
                final TaskMenu taskMenu = (TaskMenu)this.arg5;
                final int n = v_2.K(1);
                o2.getClass();
                TaskComposables.TaskDetailCard(taskMenu, this.scope, (a_2)this.arg1, (a_2)this.arg2, (a_2)this.arg3, (r_2)this.arg4, (e1.p_2)o, n);
                return h0_2.a;
            }
            case 0: {
                // In case 0, arg2 holds the colors and arg3 the typography, while arg1 is passed
                // as the widget state.
                final MelsaroColors melsaroColors = (MelsaroColors)this.arg2;
                final MelsaroTypography melsaroTypography = (MelsaroTypography)this.arg3;
                final int k = v_2.K(49);
                o2.getClass();
                WidgetEditor.showActions(this.scope, (r_2)this.arg4, (ModalState)this.arg5, (WidgetState)this.arg1, melsaroColors, melsaroTypography, (e1.p_2)o, k);
                return h0_2.a;
            }
        }
    }
}
