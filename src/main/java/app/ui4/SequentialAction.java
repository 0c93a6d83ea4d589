/*
 * A no-argument function that invokes first, then second, and returns Unit. Every kind value,
 * including any outside 0..6, runs that same sequence, so kind does not change behaviour.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    /**
     * Nulls are not checked here; a null first or second only fails with NullPointerException when
     * invoke runs.
     */
    public SequentialAction(Function0 first, Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // If first throws, second is never invoked and the exception propagates to the caller.
        switch (kind) {
            case 0: {
                first.invoke();
                second.invoke();
                break;
            }
            case 1: {
                first.invoke();
                second.invoke();
                break;
            }
            case 2: {
                first.invoke();
                second.invoke();
                break;
            }
            case 3: {
                first.invoke();
                second.invoke();
                break;
            }
            case 4: {
                first.invoke();
                second.invoke();
                break;
            }
            case 5: {
                first.invoke();
                second.invoke();
                break;
            }
            case 6: {
                first.invoke();
                second.invoke();
                break;
            }
            default: {
                first.invoke();
                second.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
