/*
 * Zero-argument action that hands a fixed int to a one-argument callback. kind is stored, but
 * every branch of the switch makes the same call, so the effect is the same for any kind.
 */
package app.ui;

public final class IntCallbackAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int kind;
    public final int value;

    /**
     * Argument order is value, kind, callback, which differs from the order the fields are
     * assigned.
     */
    public IntCallbackAction(int i, int i2, kotlin.jvm.functions.Function1 function1) {
        this.kind = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override // vc.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 2:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 3:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 4:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
