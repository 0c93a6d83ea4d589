/*
 * Continuation for AppPreferences.isEnableAudioFeedback: it saves the resumed result, sets label's
 * sign bit and returns what the re-entered call gives back.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class OwnerCallStateK extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppPreferences owner;
    public OwnerCallStateK(AppPreferences _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isEnableAudioFeedback(this);
    }
}
