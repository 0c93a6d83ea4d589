/*
 * Suspended state of TaskReminderImpl.cancelReminderById. Resuming stores the result, sets the
 * sign bit of label and re-enters that method with null and this object.
 */
package app.reminder;

import continuation.Continuation;

public final class ResetContinuation extends Continuation {

    public final TaskReminderImpl owner;

    public Object result;


    public int label;

    public Object invokeSuspend( Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.cancelReminderById(null,this);
    }

    public ResetContinuation( TaskReminderImpl owner,  Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
