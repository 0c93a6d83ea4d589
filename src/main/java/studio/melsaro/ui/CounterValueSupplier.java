/*
 * Reads an integer from the state given at construction, with the variant choosing which reading
 * is taken. Variants 0 and 1 return d.b.h(), and variants 2, 3 and any above 5 return m(). Variant
 * 4 returns t.h() while k_2.b() is true and d.b.h() otherwise, and variant 5 follows the branching
 * below.
 */
package studio.melsaro.ui;

import e1.k1_2;

import j0.z_2;

import kotlin.jvm.functions.Function0;

public final class CounterValueSupplier implements Function0 {
    public final int variant;
    public final z_2 state;

    public CounterValueSupplier(z_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        z_2 pagerState = this.state;
        switch (i) {
            case 0:
                return Integer.valueOf(pagerState.d.b.h());
            case 1:
                return Integer.valueOf(pagerState.d.b.h());
            case 2:
                return Integer.valueOf(pagerState.m());
            case 3:
                return Integer.valueOf(pagerState.m());
            case 4:
                return pagerState.k_2.b() ? pagerState.t.h() : pagerState.d.b.h();
            case 5:
                // Page the scroll is heading to: an explicit target, the next page past the threshold, or the current one.
                k1_2 mutableIntState = pagerState.s;
                boolean b = pagerState.k_2.b();
                j0.t_2 screenState = pagerState.d;
                if (b) {
                    // A value of -1 in s means there is no explicit target, so the choice falls to
                    // the threshold test.
                    if (mutableIntState.h() == -1) {
                        // The threshold is min(q.T(...), n()/2) divided by n(); for example, with
                        // n() at 1000 and T at 300 it is 0.3, so a c.h() of -0.4 passes and the
                        // result is k(e+1) when G is true, else k(e).
                        if (Math.abs(screenState.c.h()) >= Math.abs(Math.min(pagerState.q.T(j0.c0_2.a), pagerState.n() / 2.0f) / pagerState.n())) {
                            if (((Boolean) pagerState.G.getValue()).booleanValue()) {
                                return Integer.valueOf(pagerState.k(pagerState.e + 1));
                            }
                            return Integer.valueOf(pagerState.k(pagerState.e));
                        }
                        return Integer.valueOf(pagerState.k(screenState.b.h()));
                    }
                    return Integer.valueOf(pagerState.k(mutableIntState.h()));
                }
                return Integer.valueOf(pagerState.k(screenState.b.h()));
            default:
                return Integer.valueOf(pagerState.m());
        }
    }
}
