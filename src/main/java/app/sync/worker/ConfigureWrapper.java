/*
 * Wraps one composable call, chosen by the constructor that was used. The three-argument
 * constructor sets kind 1, which shows ConfirmDialog with the action and callback. The
 * four-argument constructor sets kind 0, which shows ConfigureScreen with number as its third
 * argument.
 */
package app.sync.worker;

import app.dialog.ConfirmDialogKt;
import e1.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigureWrapper implements Function2 {
    public final int kind;
    public final Function0 action;
    public final Function1 callback;
    public final int number;

    public ConfigureWrapper(Function0 action, Function1 callback, int number) {
        this.kind = 1;
        this.action = action;
        this.callback = callback;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        e1.p_2 composer = (e1.p_2) obj;
        switch (this.kind) {
            case 0:
                WidgetScreensKt.ConfigureScreen(this.callback, this.action, this.number, composer, v_2.K(3073));
                break;
            default:
                // number | 1 sets the lowest bit before K is called: 0 becomes 1, 6 becomes 7, and
                // odd values stay unchanged.
                ConfirmDialogKt.ConfirmDialog(this.action, this.callback, composer, v_2.K(this.number | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * flags is not stored; kind 0 always passes the fixed 3073 to K.
     */
    public ConfigureWrapper(Function1 callback, Function0 action, int number, int flags) {
        this.kind = 0;
        this.callback = callback;
        this.action = action;
        this.number = number;
    }
}
