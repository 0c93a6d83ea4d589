/*
 * Continuation object for SingleTaskClickAction.handleClick: its public fields hold the task id,
 * date, difficulty, type and action number, and on resumption it calls handleClick again with
 * itself.
 */
package app.widget.lookup;

import app.model.TaskDifficulty;
import app.model.TaskType;

import continuations.ContinuationImpl;

import kotlinx.datetime.LocalDate;

import java.util.UUID;

import studio.melsaro.appWidget.action.SingleTaskClickAction;

public final class SingleTaskClickContinuation extends ContinuationImpl {
    public int actionNum;
    public LocalDate date;
    public UUID taskId;
    public TaskDifficulty taskDifficulty;
    public TaskType taskType;
    public final SingleTaskClickAction action;
    public Object result;
    public int label;

    public SingleTaskClickContinuation(SingleTaskClickAction singleTaskClickAction, ContinuationImpl continuation) {
        super(continuation);
        this.action = singleTaskClickAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit with its lower bits unchanged, then re-enters handleClick with
        // null as the first argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.action.handleClick(null, this);
    }
}
