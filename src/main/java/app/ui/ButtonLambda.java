/*
 * Renders a button's content from five captured values when the composer says this group must run,
 * and otherwise skips the group.
 */
package app.ui;

import app.ui3.HabitState;
import e1.Composer;
import e1.ComposerImpl;
import fc.Unit;
import vc.Function2;
import z1.ShapeRef;

public final class ButtonLambda implements Function2 {

    public final boolean checked;
    public final boolean enabled;
    public final TextStyleSpec border;
    public final HabitState colors;
    public final ShapeRef shape;

    /**
     * colors comes before border here, the reverse of the field order, so callers must pass the
     * arguments in this order.
     */
    public ButtonLambda(boolean checked, boolean enabled, HabitState colors, TextStyleSpec border, ShapeRef shape) {
        this.checked = checked;
        this.enabled = enabled;
        this.colors = colors;
        this.border = border;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        int flags = ((Number) b).intValue();

        // Example: flags 2 gives shouldExecute(0, false), so an unchanged group may be skipped;
        // flags 3 gives shouldExecute(1, true) and runs Content.
        if (((ComposerImpl) composer).shouldExecute(flags & 1, (flags & 3) != 2)) {
            ButtonSpec.instance.Content(checked, enabled, colors, null, border, shape,
                    0.0f, 0.0f, (ComposerImpl) composer, 100663296, 200);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
