/*
 * Holds the resume value and step label for GetParticipationImageUrlUseCase.getImageUrl.
 * invokeSuspend stores the value, sets the sign bit of label and re-enters getImageUrl with this
 * frame.
 */
package app.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final GetParticipationImageUrlUseCase this$0;

    public VerifyContinuation(GetParticipationImageUrlUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.this$0 = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getImageUrl(null, this);
    }
}
