/*
 * Captures a SelectableItem call, with its click action, modifier, selected and enabled flags,
 * style and content, and replays it with the composer passed to invoke.
 */
package app.ui.components;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import vc.p_2;

public final class ChipWrapper implements p_2 {
    public final vc.a_2 onClick;
    public final r_2 modifier;
    public final boolean selected;
    /**
     * Typed as the WidgetsKt base, so a StrokeStyle, which extends it, can be stored here.
     */
    public final WidgetsKt style;
    public final boolean enabled;
    public final p_2 content;
    public final int changed;
    public final int defaultFlags;

    public ChipWrapper(vc.a_2 onClick, r_2 modifier, boolean selected, WidgetsKt style, boolean enabled, p_2 content, int changed, int defaultFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.style = style;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        e1.p_2 $composer = (e1.p_2) composer;
        ((Integer) changed).intValue();
        // Bit 0 of the stored changed is set before v_2.K. defaultFlags is forwarded as stored,
        // and the changed argument of invoke is ignored.
        int changed$0 = v_2.K(this.changed | 1);
        WidgetsKt.SelectableItem(onClick, modifier, selected, style, enabled, content, $composer, changed$0, defaultFlags);
        return h0_2.a;
    }
}
