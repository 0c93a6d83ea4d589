/*
 * Handles a fired task reminder alarm. It rebuilds the task's notification info from the intent
 * extras, shows a notification when the receiver reports the reminder as due, and then sets the
 * next exact alarm one day after the previous trigger time. A missing or invalid extra ends the
 * job early, which also ends the daily chain for that task.
 */
package app.reminder

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import app.model.TaskIdAndNotificationInfo
import app.model.TaskStatus
import app.melsaro.util.DateUtils
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import logging.Logger2
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Instant

private const val TAG = "TaskReminderNotificationReceiver"

suspend fun TaskReminderReceiveJob(
    intent: Intent,
    receiver: TaskReminderNotificationReceiver,
    context: Context
) {
    Logger2.log(2, "on Receive", TAG)
    // A missing or malformed id throws inside fromString and is caught, so the job just returns.
    val itemId = try {
        UUID.fromString(intent.getStringExtra("TASK_ID_KEY"))
    } catch (ex: Exception) {
        return
    }

    val title = intent.getStringExtra("NOTIFICATION_TITLE_KEY") ?: run {
        Logger2.debug(TAG) {
            "Notification title is missing"
        }
        return
    }

    val subTitle = intent.getStringExtra("NOTIFICATION_SUB_TITLE_KEY")
    // The value is -1 when the extra is absent; a value that matches no TaskStatus ends the job.
    val intStatus = intent.getIntExtra("TASK_STATUS_KEY", -1)
    val status = TaskStatus.entries.find {
        it.value == intStatus
    } ?: return
    val notificationDate = intent.getStringExtra("NOTIFICATION_DATE") ?: return
    val notificationDateTime = LocalTime.parse(notificationDate, DateUtils.colonTimeFormat)

    val taskItem =
        TaskIdAndNotificationInfo(
            id = itemId,
            notificationDate = notificationDateTime,
            title = title,
            subTitle = subTitle,
            status = status
        )

    val previousTimeInMillis = intent.getLongExtra("TRIGGER_TIME_KEY", 0L)

    // Zero means no trigger time was sent, and returning here leaves no follow-up alarm.
    if (previousTimeInMillis == 0L) return

    val task = taskItem.toString()
    val previous = Instant.fromEpochMilliseconds(previousTimeInMillis)
    Logger2.log(
        2,
        "task is $task, previousTriggerTime: ${
            previous.toLocalDateTime(TimeZone.currentSystemDefault())
        }", TAG
    )

    val reminderSent = receiver.sendReminderIfDue(
        itemId,
    )

    // The notification depends on sendReminderIfDue, but the rescheduling below runs either way.
    if (reminderSent)
        receiver.showNotification(context, itemId.hashCode(), title, subTitle)

    // Reschedule for the next day; skip one more day if that moment has already passed
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // One calendar day in the system time zone, so the local time holds across a DST shift.
    val zone = TimeZone.currentSystemDefault()
    var nextTrigger = Instant.fromEpochMilliseconds(previousTimeInMillis).plus(1, DateTimeUnit.DAY, zone)
    // Example: the previous trigger was Mon 08:30 and the job runs Tue 09:00; Tue 08:30 is already
    // past, so the next alarm is Wed 08:30.
    if (nextTrigger < Clock.System.now()) {
        nextTrigger = nextTrigger.plus(1, DateTimeUnit.DAY, zone)
    }
    val triggerAt = nextTrigger.toEpochMilliseconds()

    Logger2.debug(TAG) {
        "Next reminder scheduled at $triggerAt"
    }

    // The new trigger time travels in the pending intent as the next run's previous time.
    alarmManager.setExact(
        AlarmManager.RTC_WAKEUP,
        triggerAt,
        context.buildTaskReminderPendingIntent(
            taskIdAndNotificationInfo = taskItem,
            previousTimeInMillis = triggerAt
        )
    )
}
