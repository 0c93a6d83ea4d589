/*
 * Captures every argument of a p8_2.b call so that the call can be replayed later as a Function2
 * taking a Composer. The constructor only stores values. invoke casts its first argument to
 * Composer, ignores the second, and forwards all stored fields in constructor order, followed by
 * the flag value.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormContent
implements Function2 {
    public final p8_2 actions;
    public final boolean changed;
    public final k8 colors;
    public final Function2 content;
    public final Function2 enabled;
    public final e0.q1_2 icon;
    public final i3.g0_2 modifier;
    public final z1.r0_2 shadowElevation;
    public final c0.k shape;
    public final String tonalElevation;
    public final Function2 trailing;
    public final int flags;

    public FormContent(p8_2 actions, String tonalElevation, Function2 content, boolean changed, i3.g0_2 modifier, c0.k shape, Function2 enabled, z1.r0_2 shadowElevation, k8 colors, e0.q1_2 icon, Function2 trailing, int flags) {
        this.actions = actions;
        this.tonalElevation = tonalElevation;
        this.content = content;
        this.changed = changed;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.shadowElevation = shadowElevation;
        this.colors = colors;
        this.icon = icon;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // flags with its lowest bit forced on goes through e1.v_2.K, so 6 becomes 7 for example,
        // and the result is the last argument of p8_2.b.
        int updatedFlags = e1.v_2.K(this.flags | 1);
        this.actions.b(this.tonalElevation, this.content, this.changed, this.modifier, this.shape, this.enabled, this.shadowElevation, this.colors, this.icon, this.trailing, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
