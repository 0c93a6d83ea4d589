/*
 * Two-argument suspend lambda that captures a PageState and is keyed by variant. Invoking it with
 * a scope and a continuation builds a fresh copy through create, runs that copy's invokeSuspend
 * with h0_2.a and returns h0_2.a. All four variants take identical paths, passing the resumed
 * result to d_2.x and returning h0_2.a.
 */
package app.ui.layout;

import app.ui3.PageState;
import fc.h0_2;
import jc.c_2;
import kc.a_2;
import lc.i_2;
import app.util3.d_2;
import vc.p_2;
import wf.a0_2;

public final class PageStateLambda extends i_2 implements p_2 {
    /**
     * create copies the values 0 to 2 exactly; any other value becomes 3 in the copy.
     */
    public final int variant;
    public final PageState state;

    public PageStateLambda(PageState state, c_2 continuation, int variant) {
        // 2 is the arity, matching the scope and continuation that invoke takes.
        super(2, continuation);
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        switch (this.variant) {
            case 0:
                return new PageStateLambda(this.state, continuation, 0);
            case 1:
                return new PageStateLambda(this.state, continuation, 1);
            case 2:
                return new PageStateLambda(this.state, continuation, 2);
            default:
                return new PageStateLambda(this.state, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int variant = this.variant;
        a0_2 coroutineScope = (a0_2) scopeArg;
        c_2 continuation = (c_2) continuationArg;
        switch (variant) {
            case 0: {
                // The newly created instance is run rather than this one, so each call gets its
                // own frame. The result of invokeSuspend is dropped and h0_2.a is returned.
                PageStateLambda pageStateLambda = (PageStateLambda) create(coroutineScope, continuation);
                h0_2 unit = h0_2.a;
                pageStateLambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PageStateLambda pageStateLambda = (PageStateLambda) create(coroutineScope, continuation);
                h0_2 unit = h0_2.a;
                pageStateLambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                PageStateLambda pageStateLambda = (PageStateLambda) create(coroutineScope, continuation);
                h0_2 unit = h0_2.a;
                pageStateLambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PageStateLambda pageStateLambda = (PageStateLambda) create(coroutineScope, continuation);
                h0_2 unit = h0_2.a;
                pageStateLambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        h0_2 unit = h0_2.a;
        switch (variant) {
            case 0: {
                a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
                // The resumed result goes to d_2.x before h0_2.a is returned; no branch returns
                // the suspended marker.
                d_2.x(result);
                return unit;
            }
            case 1: {
                a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
                d_2.x(result);
                return unit;
            }
            case 2: {
                a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
                d_2.x(result);
                return unit;
            }
            default: {
                a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
                d_2.x(result);
                return unit;
            }
        }
    }
}
