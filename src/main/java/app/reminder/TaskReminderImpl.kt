/*
 * Schedules and cancels a one-shot exact AlarmManager alarm for each task, loading notification
 * info from TaskDao when given only an id. scheduleReminder turns the task's hour and minute into
 * the next future instant in the system time zone, and cancelReminder looks up the matching
 * pending intent, keyed by the task id's hash, and cancels it.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.model.TaskIdAndNotificationInfo
import app.prefs.TaskDao
import app.melsaro.util.DateUtils
import app.melsaro.util.TaskReminder
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import logging.Logger2
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver
import java.util.UUID
import kotlin.time.Clock

class TaskReminderImpl(
    private val context: Context,
    private val taskRepository: TaskDao
) : TaskReminder {
    private val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    override fun cancelReminder(task: TaskIdAndNotificationInfo) {
        // PendingIntent matching ignores extras, so a null trigger time still finds the alarm that
        // was scheduled with the task id's hash as its request code.
        val intentForCancel = context.buildTaskReminderIntent(
            task,
            previousTimeInMillis = null
        )
        // Only look up an existing alarm; never create a new one here
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            task.id.hashCode(),
            intentForCancel,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )

        // Null means no alarm is registered for this task, so cancelling an unscheduled task does
        // nothing.
        if (pendingIntent != null) {
            Logger2.debug(TAG) {
                "Cancelled alarm for ${task.id}"
            }
            alarmManager.cancel(pendingIntent)
        }
    }

    override suspend fun cancelReminderById(id: UUID) {
        taskRepository.database.taskDao().getNotificationInfo(id)
            ?.let { cancelReminder(it) }
    }

    override fun scheduleReminder(taskNotificationInfo: TaskIdAndNotificationInfo, source: String) {
        val reminderClock = TimeZone.currentSystemDefault()
        val notificationDate = taskNotificationInfo.notificationDate

        // With no notification time, nothing is scheduled, and an alarm already set for the task
        // is left untouched.
        if (notificationDate != null) {
            Logger2.debug(TAG) {
                "Scheduling reminder from $source for $taskNotificationInfo, time zone: $reminderClock, notification date: $notificationDate"
            }

            val time = notificationDate

            // Only the hour and minute are kept; seconds and nanoseconds are zeroed, and the date
            // is today in the system zone.
            val scheduledDateTime = LocalDateTime(
                DateUtils.todayIn(reminderClock),
                LocalTime(
                    time.hour,
                    time.minute,
                    0,
                    0
                )
            )

            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val instant = scheduledDateTime.toInstant(reminderClock)

            // Today's time has already passed, so the first trigger is tomorrow
            val instantFirstTrigger = if (
                instant.compareTo(
                    Clock.System.now()
                ) < 0
            ) {
                // Example: at 21:00, an 08:30 reminder gives today 08:30, which is already past,
                // so the alarm is set for tomorrow 08:30; stepping by a calendar day keeps 08:30
                // across a DST change.
                instant.plus(DateTimeUnit.DAY, reminderClock)
            } else {
                instant
            }

            // Without exact-alarm permission on Android 12 and later, the method returns without
            // setting anything and without reporting it.
            val canScheduleAlarm = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmManager.canScheduleExactAlarms()
            } else true

            if (canScheduleAlarm) {
                val triggerAt = instantFirstTrigger.toEpochMilliseconds()
                val intent = context.buildTaskReminderPendingIntent(
                    taskNotificationInfo,
                    previousTimeInMillis = triggerAt
                )
                // The alarm fires once; the daily repeat comes from TaskReminderReceiveJob setting
                // the next one.
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    intent
                )
            }
        }
    }

    private suspend fun getTaskInfo(taskId: UUID) =
        taskRepository.database.taskDao().getNotificationInfo(taskId)

    override suspend fun scheduleReminderById(id: UUID, from: String) {
        getTaskInfo(id)?.let {
            scheduleReminder(it, from)
        }
    }

    private companion object {
        const val TAG = "TaskReminderImpl"
    }
}
