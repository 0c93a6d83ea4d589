/*
 * Continuation frame for GetTaskProgressForDateUseCase.emit, saving the resumed result and
 * re-entering emit with a null value and itself as the frame.
 */
package app.flow;

import app.context.Continuation;
import app.continuation.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetTaskProgressForDateUseCase collector;

    public CollectContinuation(GetTaskProgressForDateUseCase collector, Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit of label changes, so the stored resume point survives.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
