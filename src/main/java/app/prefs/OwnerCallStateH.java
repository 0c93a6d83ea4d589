/*
 * Continuation for WidgetBackgroundDao.isWidgetPresent: on resumption it keeps the result, flags
 * label's sign bit and calls isWidgetPresent again with 0 and itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class OwnerCallStateH extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetBackgroundDao owner;
    public OwnerCallStateH(WidgetBackgroundDao _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isWidgetPresent(0, this);
    }

}
