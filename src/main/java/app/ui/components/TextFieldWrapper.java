/*
 * Captures a Checkbox call, with its checked state, change callback, modifier and enabled flag,
 * and replays it with the composer passed to invoke.
 */
package app.ui.components;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import vc.p_2;

public final class TextFieldWrapper implements p_2 {
    public final boolean checked;
    public final vc.l_2 onCheckedChange;
    public final r_2 modifier;
    public final boolean enabled;
    public final int changed;

    public TextFieldWrapper(boolean checked, vc.l_2 onCheckedChange, r_2 modifier, boolean enabled, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Bit 0 of the stored changed is set before v_2.K. The value invoke receives is unboxed
        // and discarded.
        int changed$0 = v_2.K(this.changed | 1);
        WidgetsKt.Checkbox(checked, onCheckedChange, modifier, enabled, (e1.p_2) composer, changed$0);
        return h0_2.a;
    }
}
