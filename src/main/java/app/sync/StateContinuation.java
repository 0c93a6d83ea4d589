/*
 * Stores BossRankingLoader.loadRanking's locals across suspension: an f0_2, an i2_2, an int, a
 * long and a boolean, along with the resumed value and label.
 */
package app.sync;

import lc.ContinuationImpl;
import app.paging.f0_2;
import app.paging.i2_2;

public final class StateContinuation extends ContinuationImpl {
    public f0_2 type;
    public i2_2 state;
    public int spilledInt;
    public long spilledLong;
    public boolean spilledBoolean;
    public Object result;
    public int label;
    public final BossRankingLoader loader;

    public StateContinuation(BossRankingLoader bossRankingLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = bossRankingLoader;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // loadRanking is re-entered with null for both ordinary arguments, after the sign bit of
        // label has been set.
        return this.loader.loadRanking(null, null, this);
    }
}
