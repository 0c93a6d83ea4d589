/*
 * Continuation frame for PageRepository.loadDelayed that keeps the repository, an ItemInfo, a
 * delay, two result slots and a label between suspensions. invokeSuspend stores the resumed value
 * in result2 and calls loadDelayed again with this frame.
 */
package app.ui.layout;

import lc.c_2;

public final class DelayedLoadContinuation extends c_2 {
    public final PageRepository owner;
    public PageRepository page;
    public ItemInfo loader;
    public long delayMillis;
    public Object result;
    public Object result2;
    public int label;

    public DelayedLoadContinuation(PageRepository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        // Sign bit marks the continuation as resumed for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDelayed(null, 0L, this);
    }
}
