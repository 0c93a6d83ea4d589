package app.torrivia.usecase;

import app.model.TorriViaDamageLog;
import app.model.TaskType;
import kotlinx.datetime.LocalDate;
import java.util.UUID;
import lc.c_2;

/**
 * Keeps recordTorriViaDamage's locals across suspension: the task, check-in date and flags,
 * the time values and a damage log.
 */
public final class CheckInContinuation extends c_2 {
    public TorriViaDamageLog checkInLog;
    public final RecordTorriViaDamageUseCase calculator;
    public boolean checkInOrUndoCheckIn;
    public LocalDate checkInDate;

    public UUID taskId;

    public TaskType taskType;
    public boolean storeDamageLog;
    public long time;
    public long timestamp;
    public Object result;
    public int stateBits;

    public CheckInContinuation(RecordTorriViaDamageUseCase recordTorriViaDamageUseCase, c_2 continuation) {
        super(continuation);
        this.calculator = recordTorriViaDamageUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.stateBits |= 0x80000000;
        // Each resumption passes null and false as the arguments, and the fields saved on this
        // object hold the call's state.
        return this.calculator.recordTorriViaDamage(null, null, null, false, this);
    }
}
