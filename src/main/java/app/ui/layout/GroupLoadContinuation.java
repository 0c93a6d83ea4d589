/*
 * Continuation frame for PageRepository.loadGroup holding the repository, a gg.a_2 group, an
 * ItemInfo, two result slots and a label. invokeSuspend records the resumed value in result2 and
 * re-enters the static loadGroup with the owner and this frame.
 */
package app.ui.layout;

import gg.a_2;
import lc.c_2;

public final class GroupLoadContinuation extends c_2 {
    public final PageRepository owner;
    public PageRepository page;
    public a_2 group;
    public ItemInfo loader;
    public Object result;
    public Object result2;
    public int label;

    public GroupLoadContinuation(PageRepository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        // Sign bit marks the continuation as resumed for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return PageRepository.loadGroup(this.owner, null, null, this);
    }
}
