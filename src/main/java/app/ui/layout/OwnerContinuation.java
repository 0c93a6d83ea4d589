package app.ui.layout;

import lc.c_2;

/**
 * Keeps the state of owner.execute between suspensions. label marks where to resume, and result
 * holds the value it resumed with.
 */
public final class OwnerContinuation extends c_2 {
    public final ContextHolder owner;
    public ContextHolder target;
    public Object result;
    public int label;

    public OwnerContinuation(ContextHolder owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        // Passes this object back in, so execute can continue from label instead of starting
        // again.
        return this.owner.execute(this);
    }
}
