/*
 * Continuation frame for PageRepository.loadPage that keeps the repository, a Direction, the last
 * result and a label. invokeSuspend records the resumed value and re-enters the static loadPage
 * with the owner, null and this frame.
 */
package app.ui.layout;

import lc.c_2;

public final class LoadPageContinuation extends c_2 {
    public final PageRepository owner;
    public PageRepository page;
    public Direction loader;
    public Object result;
    public int label;

    public LoadPageContinuation(PageRepository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return PageRepository.loadPage(this.owner, null, this);
    }
}
