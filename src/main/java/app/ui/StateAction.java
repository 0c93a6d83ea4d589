/*
 * Packs many small actions over one MutableState into a single Function0, with kind choosing the
 * action. Most kinds write a constant (true, false or null) or flip a Boolean, and return Unit.
 * The rest read the state and return its value, a wrapper around it, or the result of calling it.
 * The state's stored type must match what the chosen kind casts it to.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateAction implements Function0 {
    /**
     * Several kinds share one behavior: false is written by 2, 6, 10, 13, 14 and 24; true by 3, 7,
     * 11, 15 and 16; and null by 5, 12, 19, 20, 26, 27, 28 and any kind outside 0 to 28.
     */
    public final int kind;
    public final MutableState state;

    public StateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 0: {
                MutableState mutableState = this.state;
                // Kinds 0 and 23 flip the Boolean, so true becomes false and false becomes true;
                // the unboxing needs a non-null Boolean in the state.
                boolean toggled = (Boolean) mutableState.getValue() == false;
                mutableState.setValue(toggled);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1 and 18 return the stored value itself rather than Unit.
                return (q2.e0_2) this.state.getValue();
            }
            case 2: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 3: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 4: {
                // Kinds 4 and 8 wrap the stored Function1 in a new g0.i_2 or h0.j_2 object on each
                // call.
                return new g0.i_2((Function1) this.state.getValue());
            }
            case 5: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 6: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 7: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 8: {
                return new h0.j_2((Function1) this.state.getValue());
            }
            case 9: {
                // Kind 9 treats the state as holding a Function0 and returns that function's
                // result cast to i0.h0_2.
                return (i0.h0_2) ((Function0) this.state.getValue()).invoke();
            }
            case 10: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 11: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 12: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 13: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 14: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 15: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 16: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 17: {
                State current = this.state;
                // Kind 17 is the only branch that checks the state field itself for null; it
                // returns null instead of reading it.
                if (current != null) return (List) current.getValue();
                return null;
            }
            case 18: {
                MutableState mutableState = this.state;
                return (Boolean) mutableState.getValue();
            }
            case 19: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 20: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 21: {
                q2.e0_2 item = (q2.e0_2) this.state.getValue();
                Object value = item;
                // Kinds 21, 22 and 25 require a present value: on null they call d0.b_2.d with the
                // message and throw androidx.fragment.app.j0_2, and otherwise they return the
                // item.
                if (item == null) {
                    d0.b_2.d("Required value was null.");
                    throw new androidx.fragment.app.j0_2(0);
                }
                return value;
            }
            case 22: {
                q2.e0_2 item = (q2.e0_2) this.state.getValue();
                Object value = item;
                if (item == null) {
                    d0.b_2.d("Required value was null.");
                    throw new androidx.fragment.app.j0_2(0);
                }
                return value;
            }
            case 23: {
                MutableState mutableState = this.state;
                boolean toggled = (Boolean) mutableState.getValue() == false;
                mutableState.setValue(toggled);
                return Unit.INSTANCE;
            }
            case 24: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 25: {
                q2.e0_2 item = (q2.e0_2) this.state.getValue();
                Object value = item;
                if (item == null) {
                    d0.b_2.d("Required value was null.");
                    throw new androidx.fragment.app.j0_2(0);
                }
                return value;
            }
            case 26: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 27: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            // Kind 28 has no body and reaches the null write after the switch.
            case 28:
        }
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
