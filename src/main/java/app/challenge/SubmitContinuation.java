/*
 * Holds the resume value and step label for HasJoinedTorriViaUseCase.hasJoined. invokeSuspend
 * records the value, flags label and calls hasJoined again with this frame.
 */
package app.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final HasJoinedTorriViaUseCase this$0;

    public SubmitContinuation(HasJoinedTorriViaUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.this$0 = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasJoined(this);
    }
}
