/*
 * Suspended state of TaskReminderNotificationReceiver.sendReminderIfDue, whose working values sit
 * in public fields that invokeSuspend does not read. Resuming stores the result, marks the label
 * and calls the static method again.
 */
package app.reminder;

import app.model.Frequency;
import app.session.TaskLogConditionChecker;
import java.util.UUID;
import continuation.Continuation;
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver;
import kotlinx.datetime.LocalDate;

public final class ReminderContinuation extends Continuation {
    public TaskLogConditionChecker stream;
    public Frequency checkIn;
    public   LocalDate profile;
    public int state;
    public UUID taskId;
    public   UUID challengeId;
    public    LocalDate task;
    public Object result;
    public final TaskReminderNotificationReceiver receiver;
    public  int label;


    public ReminderContinuation( TaskReminderNotificationReceiver receiver,  Continuation completion) {
        super(completion);
        this.receiver = receiver;
    }
    @Override
    public Object invokeSuspend( Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The receiver goes in as the first argument because sendReminderIfDue is static; the
        // second argument is passed as null.
        return TaskReminderNotificationReceiver.sendReminderIfDue(receiver,null,this);
    }
}
