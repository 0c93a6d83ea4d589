/*
 * Runs a fixed write to a shared state holder when invoked, with the write picked at construction
 * by `kind`: 0 and 1 store false, 2 stores true, and 3 or any other value stores null.
 */
package app.state2;

public final class StateSetterAction implements vc.a_2 {
    public final int kind;
    public final e1.d1_2 state;

    public StateSetterAction(e1.d1_2 state, int value) {
        this.kind = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The value is read on every call, so one instance always performs the same write; callers
        // pick the write through the constructor's second argument.
        switch (this.kind) {
            case 0: {
                this.state.setValue(Boolean.FALSE);
                break;
            }
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                this.state.setValue(Boolean.TRUE);
                break;
            case 3:
                this.state.setValue(null);
                break;
            default:
                this.state.setValue(null);
                break;
        }
        // Each branch returns the same shared result object, so callers get no sign of which write
        // ran.
        return fc.h0_2.a;
    }
}
