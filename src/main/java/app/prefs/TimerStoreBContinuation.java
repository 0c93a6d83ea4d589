package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for TorriViaParticipationRepository.removeParticipation; invokeSuspend
 * re-enters it with this object so label and result carry progress.
 */
public final class TimerStoreBContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TorriViaParticipationRepository this$0;

    public TimerStoreBContinuation(TorriViaParticipationRepository torriViaParticipationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = torriViaParticipationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the resumed call sees its value or failure.
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeParticipation(0L, 0L, this);
    }
}
