/*
 * Turns an int index into a PageScrollCoroutine aimed at the held pagerState and hands it,
 * together with the scope, to wf.c0_2.A. The index arrives boxed as a Number and is unboxed before
 * use. The coroutine's own variant matches this object's variant for 0 and 1, and every other
 * variant is sent as 2.
 */
package studio.melsaro.ui;

import j0.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import wf.a0_2;

public final class IndexedLauncher implements Function1 {
    public final int variant;
    public final a0_2 scope;
    public final z_2 pagerState;

    public IndexedLauncher(int variant, z_2 pagerState, a0_2 scope) {
        this.variant = variant;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        int i = this.variant;
        a0_2 coroutineScope = this.scope;
        switch (i) {
            case 0:
                wf.c0_2.A(coroutineScope, null, null, new PageScrollCoroutine(this.pagerState, intValue, null, 0), 3);
                return Unit.INSTANCE;
            case 1:
                wf.c0_2.A(coroutineScope, null, null, new PageScrollCoroutine(this.pagerState, intValue, null, 1), 3);
                return Unit.INSTANCE;
            default:
                wf.c0_2.A(coroutineScope, null, null, new PageScrollCoroutine(this.pagerState, intValue, null, 2), 3);
                return Unit.INSTANCE;
        }
    }
}
