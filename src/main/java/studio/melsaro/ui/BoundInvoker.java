/*
 * Binds one Item to a one-argument callback so it can be run later with no arguments; invoking it
 * passes the stored item to the callback and returns Unit, and both variants behave the same.
 */
package studio.melsaro.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoundInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final Item item;

    public BoundInvoker(Function1 callback, Item item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
