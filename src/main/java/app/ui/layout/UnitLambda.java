/*
 * One-argument suspend lambda with no captured state. invoke makes a fresh copy through create,
 * runs its invokeSuspend with h0_2.a and returns h0_2.a. invokeSuspend passes the resumed result
 * to d_2.x and returns h0_2.a without suspending.
 */
package app.ui.layout;

import fc.h0_2;
import jc.c_2;
import kc.a_2;
import lc.i_2;
import app.util3.d_2;
import vc.l_2;

public final class UnitLambda extends i_2 implements l_2 {
    @Override
    public final c_2 create(c_2 continuation) {
        // The copy always gets arity 1, whatever arity this instance was built with.
        return new UnitLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object continuationArg) {
        UnitLambda unitLambda = (UnitLambda) create((c_2) continuationArg);
        h0_2 unit = h0_2.a;
        unitLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d_2.x(result);
        return h0_2.a;
    }

    public UnitLambda(int arity, c_2 continuation) {
        super(arity, continuation);
    }
}
