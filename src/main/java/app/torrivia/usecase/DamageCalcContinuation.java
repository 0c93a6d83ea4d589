package app.torrivia.usecase;

import app.model.TaskType;
import java.util.UUID;
import lc.c_2;

/**
 * Keeps calculateTorriViaDamage's locals, such as taskId, baseDamage and total, alive across
 * suspension points.
 */
public final class DamageCalcContinuation extends c_2 {
    public int baseDamage;
    public final RecordTorriViaDamageUseCase calculator;

    public UUID taskId;

    public TaskType taskType;
    public float total;
    public Object result;
    public int stateBits;

    public DamageCalcContinuation(RecordTorriViaDamageUseCase recordTorriViaDamageUseCase, c_2 continuation) {
        super(continuation);
        this.calculator = recordTorriViaDamageUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.stateBits |= 0x80000000;
        // Hands this continuation back so the calculation resumes with the fields saved here.
        return this.calculator.calculateTorriViaDamage(null, null, this);
    }
}
