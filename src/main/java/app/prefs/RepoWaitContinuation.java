/*
 * Lets CharacterRepository.updateGold suspend and resume, keeping its resumed value in result and
 * its reached step in label.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoWaitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharacterRepository this$0;

    public RepoWaitContinuation(CharacterRepository characterRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = characterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The amount is a fixed 0L here, not the original one, so any value needed after resuming
        // must be kept on this object.
        return this.this$0.updateGold(0L, this);
    }
}
