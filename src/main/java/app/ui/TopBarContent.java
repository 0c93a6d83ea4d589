/*
 * Captures the arguments of a q7_2.a call and replays them with a Composer when invoked. The flags
 * constructor argument is not stored, and the long field named changed is passed to q7_2.a as an
 * ordinary argument.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarContent
implements Function2 {
    public final long changed;
    public final boolean colors;
    public final h7_2 content;
    public final c0.k enabled;
    public final s1.r_2 modifier;
    public final q7_2 shape;

    public TopBarContent(q7_2 shape, c0.k enabled, s1.r_2 modifier, h7_2 content, boolean colors, long changed, int flags) {
        this.shape = shape;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Every call passes the fixed value 196609 through e1.v_2.K.
        int flags = e1.v_2.K(196609);
        this.shape.a(this.enabled, this.modifier, this.content, this.colors, this.changed, composer, flags);
        return Unit.INSTANCE;
    }
}
