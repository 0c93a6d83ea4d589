/*
 * Adapts a two-argument call into one of two UI functions, chosen by which constructor was used.
 * Case 0 calls WidgetEditor.showEditor, and case 1, like any value other than 0, calls
 * SettingScreenScaffold. The constructors place values into shared slots whose types differ per
 * case, and invoke casts them back. Both branches pass v_2.K(flags | 1) as the final argument, the
 * first invoke argument as e1.p_2, and return h0_2.a after null-checking the second argument.
 */
package share;

import widget.WidgetEditor;

import modal.ModalState;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import settings.SettingScreenKt;

import settings.SettingScreenState;

import vc.a_2;

import vc.l_2;

import vc.p_2;

import app.theme.MelsaroColors;

import app.theme.MelsaroTypography;

public final class ShareSheetLambda implements p_2 {
    
    public final /* synthetic */ int caseIndex;
    /**
     * Passed on after bit 0 is set. For example, flags 6 becomes v_2.K(7), and flags 7 stays
     * v_2.K(7).
     */
    public final /* synthetic */ int flags;
    public final r_2 scope;
    public final /* synthetic */ a_2 arg3;
    /**
     * arg1, arg5, arg6 and arg7 change type by case: ModalState, ClickHandler, colors and
     * typography in case 0, but a_2, p_2, l_2 and SettingScreenState in case 1.
     */
    public final /* synthetic */ Object arg5;
    public final /* synthetic */ Object arg7;
    public final /* synthetic */ Object arg6;
    public final /* synthetic */ a_2 arg4;
    public final /* synthetic */ Object arg1;
    public final /* synthetic */ a_2 arg2;

    /**
     * Builds case 0. The modal state goes to arg1 and the click handler to arg5, which is where
     * the case-0 branch reads them.
     */
    public /* synthetic */ ShareSheetLambda(
            final ModalState arg1, final a_2 arg2, final a_2 arg3, final a_2 arg4,
            final ClickHandler arg5, final r_2 scope, final MelsaroColors arg6,
            final MelsaroTypography arg7, final int flags) {
        this.caseIndex = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.scope = scope;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.flags = flags;
    }

    /**
     * Builds case 1. The fifth a_2 is stored in arg1, and invoke passes it to
     * SettingScreenScaffold after arg2 to arg4.
     */
    public /* synthetic */ ShareSheetLambda(
            final r_2 scope, final a_2 arg2, final a_2 arg3, final a_2 arg4, final a_2 arg1,
            final p_2 arg5, final l_2 arg6, final SettingScreenState arg7, final int flags) {
        this.caseIndex = 1;
        this.scope = scope;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            default: {
                final a_2 arg1 = (a_2)this.arg1;
                final p_2 function2 = (p_2)this.arg5;
                final l_2 function3 = (l_2)this.arg6;
                final SettingScreenState settingScreenState = (SettingScreenState)this.arg7;
                final int flags = this.flags;
                final int k = v_2.K(flags | 0x1);
                // Throws NullPointerException when the second argument is null, before
                // SettingScreenScaffold is called.
                o2.getClass();
                SettingScreenKt.SettingScreenScaffold(this.scope, this.arg2, this.arg3, this.arg4, arg1, function2, function3, settingScreenState, (e1.p_2)o, k);
                return h0_2.a;
            }
            case 0: {
                final ModalState modalState = (ModalState)this.arg1;
                final ClickHandler clickHandler = (ClickHandler)this.arg5;
                final MelsaroColors melsaroColors = (MelsaroColors)this.arg6;
                final MelsaroTypography melsaroTypography = (MelsaroTypography)this.arg7;
                final int flags2 = this.flags;
                final int k2 = v_2.K(flags2 | 0x1);
                o2.getClass();
                // scope is passed sixth here, after the click handler, though
                // SettingScreenScaffold takes it first.
                WidgetEditor.showEditor(modalState, this.arg2, this.arg3, this.arg4, clickHandler, this.scope, melsaroColors, melsaroTypography, (e1.p_2)o, k2);
                return h0_2.a;
            }
        }
    }
}
