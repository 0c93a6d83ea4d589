/*
 * Stores the arguments of an m4.a call, including a MutableState and a y.y1_2, and replays them
 * when invoked with a Composer. The second invoke argument is not read. The flag value passed on
 * is fixed rather than taken from any stored field.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelContent
implements Function2 {
    public final float height;
    public final s1.r_2 layout;
    public final y.y1_2 scrollState;
    public final m1.c_2 shape;
    public final long spacing;
    public final MutableState visible;
    public final float width;
    public final w.i0_2 style;
    public final z1.r0_2 textStyle;

    public PanelContent(s1.r_2 layout, w.i0_2 style, MutableState visible, y.y1_2 scrollState, z1.r0_2 textStyle, long spacing, float width, float height, m1.c_2 shape, int changed) {
        this.layout = layout;
        this.style = style;
        this.visible = visible;
        this.scrollState = scrollState;
        this.textStyle = textStyle;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // The constant 385 is passed to e1.v_2.K on every call, so m4.a always receives the same
        // flag value whatever the caller supplies.
        int flags = e1.v_2.K(385);
        m4.a(this.layout, this.style, this.visible, this.scrollState, this.textStyle, this.spacing, this.width, this.height, this.shape, composer, flags);
        return Unit.INSTANCE;
    }
}
