/*
 * Captures the arguments of a q7_2.b call and replays them when invoked with a Composer, ignoring
 * the second invoke argument. The stored shadowElevation int is not passed on as an argument
 * itself; it only feeds the flag value.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent
implements Function2 {
    public final boolean changed;
    public final Function2 colors;
    public final vc.q_2 content;
    public final float enabled;
    public final h7_2 style;
    public final s1.r_2 shape;
    public final int shadowElevation;
    public final e8_2 tonalElevation;
    public final float topBar;
    public final q7_2 modifier;

    public ScaffoldContent(q7_2 modifier, e8_2 tonalElevation, s1.r_2 shape, boolean changed, h7_2 style, Function2 colors, vc.q_2 content, float enabled, float topBar, int shadowElevation) {
        this.modifier = modifier;
        this.tonalElevation = tonalElevation;
        this.shape = shape;
        this.changed = changed;
        this.style = style;
        this.colors = colors;
        this.content = content;
        this.enabled = enabled;
        this.topBar = topBar;
        this.shadowElevation = shadowElevation;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // shadowElevation with its lowest bit set goes through e1.v_2.K, so 8 becomes 9 for
        // example, and the result is the last argument of q7_2.b.
        int flags = e1.v_2.K(this.shadowElevation | 1);
        this.modifier.b(this.tonalElevation, this.shape, this.changed, this.style, this.colors, this.content, this.enabled, this.topBar, composer, flags);
        return Unit.INSTANCE;
    }
}
