/*
 * Resumption frame for BossDamageLogger.logTotalDamage, keeping startTime and elapsed across
 * suspension. invokeSuspend stores the result, flags label and re-enters logTotalDamage with this
 * frame.
 */
package app.boss;

import lc.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public int label;
    public final BossDamageLogger owner;
    public Object result;
    public long elapsed;
    public long startTime;

    public TimedContinuation(BossDamageLogger ownerVar, ContinuationImpl continuation) {
        super(continuation);
        owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        result = res;
        label |= Integer.MIN_VALUE;
        return owner.logTotalDamage(0L, this);
    }
}
