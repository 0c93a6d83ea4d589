/*
 * Resumes CreatePresetTaskUseCase.createTask. invokeSuspend stores the resume value, flags label
 * and calls createTask again, passing this frame that holds the saved values.
 */
package app.challenge;

import app.model.PresetTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.datetime.LocalDate;

/**
 * Frame for createTask; keeps a String, a PresetTask, a LocalDate and two longs across
 * suspension.
 */
public final class RetryContinuation extends ContinuationImpl {
    public String L$0;
    public PresetTask L$1;
    public LocalDate L$2;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;

    public final CreatePresetTaskUseCase this$0;

    public RetryContinuation(CreatePresetTaskUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.this$0 = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE leaves the low bits of label unchanged, so a label of 2
        // becomes 0x80000002 and step 2 can still be read back.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createTask(0L, 0L, this);
    }
}
