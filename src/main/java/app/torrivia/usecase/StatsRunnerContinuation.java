/*
 * Suspension state for getTotalDamage that keeps an offset, the last resumed result and the state
 * bits, and re-enters the runner when the coroutine resumes.
 */
package app.torrivia.usecase;

import lc.c_2;

public final class StatsRunnerContinuation extends c_2 {
    public long offset;
    public Object result;
    public int stateBits;
    public final GetTorriViaTotalDamageUseCase runner;

    public StatsRunnerContinuation(GetTorriViaTotalDamageUseCase getTorriViaTotalDamageUseCase, c_2 continuation) {
        super(continuation);
        this.runner = getTorriViaTotalDamageUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.stateBits |= 0x80000000;
        // Re-enters getTotalDamage with this object so that it can pick up the saved offset,
        // result and state.
        return this.runner.getTotalDamage(0L, this);
    }
}
