/*
 * Suspended state of TaskReminderImpl.scheduleReminderById. Resuming stores the result, sets the
 * sign bit of label and calls that method again with two nulls and this object.
 */
package app.reminder;

import continuation.Continuation;

public final class ChallengeContinuation extends Continuation {

    public String id;
    public final TaskReminderImpl owner;
    public Object result;


    public int label;

    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.scheduleReminderById(  null, null,   this);
    }

    public ChallengeContinuation(TaskReminderImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
