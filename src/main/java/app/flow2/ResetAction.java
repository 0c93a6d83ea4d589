/*
 * Clears a boolean state holder and then runs a wrapped action.
 */
package app.flow2;

import e1.d1_2;

import fc.h0_2;

public final class ResetAction implements vc.a_2 {
    public final vc.a_2 action;
    public final d1_2 state;
    public final int kind;

    public ResetAction(vc.a_2 action, d1_2 state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Every kind does the same thing. State is set to false first, so the action already sees
        // it cleared; the action's own return value is dropped and h0_2.a is returned.
        switch (kind) {
            case 0:
                this.state.setValue(false);
                this.action.invoke();
                return h0_2.a;
            case 1:
                this.state.setValue(false);
                this.action.invoke();
                return h0_2.a;
            default:
                this.state.setValue(false);
                this.action.invoke();
        }
        return h0_2.a;
    }

}
