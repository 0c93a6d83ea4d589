/*
 * Continuation for `VipScreenViewModel.checkPendingOrders`: it keeps the resumed result and
 * re-enters that function with itself so the pending-order check can go on.
 */
package vip;

public final class ResumeContinuation extends lc.c_2 {
    public Object result;
    public final VipScreenViewModel owner;
    public int labelBits;

    public ResumeContinuation(VipScreenViewModel vipScreenViewModel, lc.c_2 continuation) {
        super(continuation);
        this.owner = vipScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered function that this is a resumption rather than a first
        // call.
        this.labelBits |= Integer.MIN_VALUE;
        return VipScreenViewModel.checkPendingOrders(owner, this);
    }
}
