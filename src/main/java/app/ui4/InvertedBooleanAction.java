/*
 * Click-style action that first runs its target and then calls onChanged with the negation of the
 * captured value, so a stored true is reported as false.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs the target, then passes the inverted value to onChanged
public final class InvertedBooleanAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Function1 onChanged;
    public final boolean value;

    public InvertedBooleanAction(boolean value, Function1 onChanged, int kind, Object target) { this.kind = kind; this.target = target; this.onChanged = onChanged; this.value = value; }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: { ((Function0) target).invoke(); Boolean inverted = !value; onChanged.invoke(inverted); break; }
            case 1: { ((Function0) target).invoke(); Boolean inverted = !value; onChanged.invoke(inverted); break; }
            case 2: { ((Function0) target).invoke(); Boolean inverted = !value; onChanged.invoke(inverted); break; }
            // For kinds outside 0 to 2 the target must be an ml.i_2, and its d is called instead
            // of invoke; a mismatched target type throws ClassCastException before onChanged runs.
            default: { ((ml.i_2) target).d(); Boolean inverted = !value; onChanged.invoke(inverted); break; }
        }
        return Unit.INSTANCE;
    }
}
