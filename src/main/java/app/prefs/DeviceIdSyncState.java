/*
 * Continuation for TaskLogRepository.insertTaskLog: on resumption it stores the result, sets
 * label's sign bit and calls insertTaskLog again with itself, while response and deviceId hold
 * values across the suspension.
 */
package app.prefs;

import app.model.TaskLog;
import java.util.UUID;
import lc.ContinuationImpl;

public final class DeviceIdSyncState extends ContinuationImpl {
    public TaskLog response;
    public UUID deviceId;
    public Object result;
    public int label;
    public final TaskLogRepository owner;
    public DeviceIdSyncState(TaskLogRepository _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.insertTaskLog(null, this);
    }

}
