/*
 * Saves the resumed result and re-enters `VipScreenViewModel.selectVipType` so that suspended
 * function can continue from where it stopped.
 */
package vip;

import app.model.VipType;

public final class BootstrapContinuation extends lc.c_2 {

    public VipType type;
    public String key;
    public Object result;
    public int labelBits;
    public final VipScreenViewModel owner;

    public BootstrapContinuation(VipScreenViewModel vipScreenViewModel, lc.c_2 continuation) {
        super(continuation);
        this.owner = vipScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as resumed, and the re-entered call receives
        // null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return VipScreenViewModel.selectVipType(owner, null, null, this);
    }
}
