/*
 * Lets a suspended ProcessTorriViaParticipationUseCase.processTorriViaParticipation call resume:
 * the result is stored, label gains its sign bit, and the method is called again with a null
 * argument and this object.
 */
package app.session;

import java.util.UUID;
import lc.ContinuationImpl;

/**
 * Keeps processTorriViaParticipation's id while the call is suspended.
 */
public final class TokenContinuation extends ContinuationImpl {
    public UUID id;
    public Object result;
    public int label;
    public final ProcessTorriViaParticipationUseCase useCase;

    public TokenContinuation(ProcessTorriViaParticipationUseCase processTorriViaParticipationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = processTorriViaParticipationUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit is ORed in, so repeated resumes keep the same step number in label's low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.processTorriViaParticipation(null, this);
    }
}
