/*
 * Runs controller.i() and then the wrapped action, in that fixed order, so whatever i() does has
 * happened before the action starts; if i() throws, the action is not run. Both variants do the
 * same and return Unit.
 */
package studio.melsaro.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import feedback.i_2;

public final class SequentialAction implements Function0 {
    public final int variant;
    public final i_2 controller;
    public final Function0 action;

    public SequentialAction(i_2 controller, Function0 action, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.controller.i();
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.controller.i();
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
