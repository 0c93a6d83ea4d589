/*
 * Continuation object for SyncAllDataUseCase2.syncAllData. It has public fields for a sync time, a
 * preference, a character message and several message lists (created, updated, deleted, synced and
 * others), along with an index and size, that syncAllData can read and write on it. On resumption
 * it stores the value and calls syncAllData again, and SyncTimeNotEqualException can propagate
 * from that call.
 */
package sync2;

import app.network.SyncTimeNotEqualException;
import app.remote.model.PreferenceDTO;

import continuations.ContinuationImpl;

import java.util.List;

import studio.melsaro.data.repository.local.message.CharacterMessage;

public final class SyncContinuation extends ContinuationImpl {
    public String text;
    public Long syncTime;
    public List messages;
    public List queued;
    public List unread;
    public List archived;
    public List remaining;
    public PreferenceDTO preference;
    public CharacterMessage characterMessage;
    public List created;
    public List updated;
    public List deleted;
    public List synced;
    public String name;
    public Object item;
    public int index;
    public int size;
    public Object result;
    public int label;
    public final SyncAllDataUseCase2 useCase;

    public SyncContinuation(SyncAllDataUseCase2 syncAllDataUseCase2, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = syncAllDataUseCase2;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws SyncTimeNotEqualException {
        this.result = obj;
        // Sets label's sign bit with its lower bits kept, then re-enters syncAllData.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.syncAllData(this);
    }
}
