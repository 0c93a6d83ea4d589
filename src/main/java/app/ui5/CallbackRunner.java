/*
 * Wraps one Callback so it can be passed on as another Callback. invoke runs the wrapped callback
 * once and returns Unit whatever that callback returned.
 */
package app.ui5;

import kotlin.Unit;

import functions.Callback;

public final class CallbackRunner implements Callback {
    /**
     * Selects a branch in invoke, but every branch makes the same single callback.invoke() call.
     * That includes default, which catches negatives and values above 28, so no kind value changes
     * the outcome.
     */
    public final int kind;
    public final Callback callback;

    public CallbackRunner(int kind, Callback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: callback.invoke(); break;
            case 1: callback.invoke(); break;
            case 2: callback.invoke(); break;
            case 3: callback.invoke(); break;
            case 4: callback.invoke(); break;
            case 5: callback.invoke(); break;
            case 6: callback.invoke(); break;
            case 7: callback.invoke(); break;
            case 8: callback.invoke(); break;
            case 9: callback.invoke(); break;
            case 10: callback.invoke(); break;
            case 11: callback.invoke(); break;
            case 12: callback.invoke(); break;
            case 13: callback.invoke(); break;
            case 14: callback.invoke(); break;
            case 15: callback.invoke(); break;
            case 16: callback.invoke(); break;
            case 17: callback.invoke(); break;
            case 18: callback.invoke(); break;
            case 19: callback.invoke(); break;
            case 20: callback.invoke(); break;
            case 21: callback.invoke(); break;
            case 22: callback.invoke(); break;
            case 23: callback.invoke(); break;
            case 24: callback.invoke(); break;
            case 25: callback.invoke(); break;
            case 26: callback.invoke(); break;
            case 27: callback.invoke(); break;
            case 28: callback.invoke(); break;
            default: callback.invoke(); break;
        }
        // The wrapped callback's return value is discarded, and a normal return always yields
        // Unit. If the callback throws, the exception propagates and nothing is returned.
        return Unit.INSTANCE;
    }
}
