/*
 * Keeps the state of ExitTorriViaUseCase.exit while it is suspended: a Long, a UUID, the resume
 * value and the step label. invokeSuspend hands this same frame back to exit.
 */
package app.challenge;

import java.util.UUID;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChallengeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Long L$0;
    public UUID L$1;

    public final ExitTorriViaUseCase this$0;

    public ChallengeContinuation(ExitTorriViaUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.this$0 = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.exit(this);
    }
}
