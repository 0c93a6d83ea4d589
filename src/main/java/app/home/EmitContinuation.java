/*
 * Keeps the state for resuming a suspended emit: invokeSuspend stores the result, sets the top bit
 * of label and calls flow.emit with itself.
 */
package app.home;

import app.ui.y3_2;

public final class EmitContinuation extends lc.c_2 {
    public final y3_2 flow;
    public Object result;
    public int label;

    public EmitContinuation(y3_2 flow, jc.c_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return flow.emit(null, this);
    }
}
