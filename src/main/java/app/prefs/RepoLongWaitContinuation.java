/*
 * Suspension record for CharacterRepository.getModifiedMessage; besides result and label it keeps
 * a Long in L$0 that survives the suspension.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoLongWaitContinuation extends ContinuationImpl {
    public Long L$0;
    public Object result;
    public int label;
    public final CharacterRepository this$0;

    public RepoLongWaitContinuation(CharacterRepository characterRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = characterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // With its regular argument fixed at null, the resumed getModifiedMessage call can only
        // recover earlier data through L$0 and the other fields.
        return this.this$0.getModifiedMessage(null, this);
    }
}
