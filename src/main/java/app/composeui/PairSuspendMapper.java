/*
 * Turns a pair of Integers into a PageRange as a three-argument suspend lambda. invoke unboxes
 * both numbers, builds a fresh instance bound to the caller's continuation, stores them in first
 * and second, and runs invokeSuspend at once, which returns the PageRange directly without
 * suspending.
 */
package app.composeui;

import fc.Unit;
import jc.Continuation;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import vc.Function3;

public final class PairSuspendMapper extends SuspendLambda implements Function3<Integer, Integer, Continuation<? super PageRange>, Object> {
    public int first;
    public int second;

    public PairSuspendMapper(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // vc.Function3
    public final Object invoke(Integer num, Integer num2, Continuation<? super PageRange> continuation) {
        // Unboxing throws NullPointerException if either Integer is null.
        int intValue = num.intValue();
        int intValue2 = num2.intValue();
        // A new instance per call keeps first and second from being shared between invocations;
        // the 3 matches the three parameters of Function3.
        PairSuspendMapper pairSuspendMapper = new PairSuspendMapper(3, continuation);
        pairSuspendMapper.first = intValue;
        pairSuspendMapper.second = intValue2;
        return pairSuspendMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override // lc.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        int i = this.first;
        int i2 = this.second;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n9.d_2.x(obj);
        return new PageRange(i, i2);
    }
}
