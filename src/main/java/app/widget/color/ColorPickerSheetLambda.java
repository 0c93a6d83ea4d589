/*
 * Holds the arguments of one of two composable calls and replays the call when invoked with a
 * composer. The constructor used fixes mode: the first leads to
 * ColorPickerScreenKt.showColorPickerSheet and the second to SkinModeScreenKt.SkinModeContent.
 * Both receive the same state, modifier, onDismiss and content.
 */
package app.widget.color;

import app.flow4.SkinModeScreenKt;
import e1.v_2;
import fc.h0_2;
import s1.r_2;
import state.ColorPickerState;
import vc.l_2;
import vc.p_2;

public final class ColorPickerSheetLambda implements p_2 {
    /**
     * Set to 0 by the constructor that takes state first and to 1 by the one that takes onDismiss
     * first; any value other than 0 takes the SkinModeContent branch.
     */
    public final int mode;
    public final int flags;
    public final ColorPickerState state;
    public final r_2 modifier;
    public final vc.a_2 onDismiss;
    public final l_2 content;

    public ColorPickerSheetLambda(ColorPickerState state, r_2 modifier, vc.a_2 onDismiss, l_2 content, int flags) {
        this.mode=0;this.state=state;this.modifier=modifier;this.onDismiss=onDismiss;this.content=content;this.flags=flags;
    }

    public ColorPickerSheetLambda(vc.a_2 onDismiss, l_2 content, ColorPickerState state, r_2 modifier, int flags) {
        this.mode=1;this.onDismiss=onDismiss;this.content=content;this.state=state;this.modifier=modifier;this.flags=flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer;
        switch (mode) {
            case 0:
                composer = (e1.p_2) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming change count is unboxed but not forwarded; the stored flags, with
                // its lowest bit set, goes through v_2.K instead.
                ColorPickerScreenKt.showColorPickerSheet(v_2.K(flags | 1), composer, state, modifier, onDismiss, content);
                break;
            default:
                composer = (e1.p_2) composerArg;
                ((Integer) changedArg).intValue();
                SkinModeScreenKt.SkinModeContent(v_2.K(flags | 1), composer, state, modifier, onDismiss, content);
        }
        return h0_2.a;
    }
}
