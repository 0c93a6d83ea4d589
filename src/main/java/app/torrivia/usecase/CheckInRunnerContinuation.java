/*
 * Suspension state for countCheckInTask that keeps an offset, the last resumed result and the
 * state bits, and re-enters the runner when the coroutine resumes.
 */
package app.torrivia.usecase;

import lc.c_2;

public final class CheckInRunnerContinuation extends c_2 {
    public long offset;
    public Object result;
    public int stateBits;
    public final CountCheckInTaskForTorriViaUseCase runner;

    public CheckInRunnerContinuation(CountCheckInTaskForTorriViaUseCase countCheckInTaskForTorriViaUseCase, c_2 continuation) {
        super(continuation);
        this.runner = countCheckInTaskForTorriViaUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.stateBits |= 0x80000000;
        // Re-enters countCheckInTask with this object so that it can pick up the saved offset,
        // result and state.
        return this.runner.countCheckInTask(0L, this);
    }
}
