package app.reminder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.model.TaskIdAndNotificationInfo
import app.util3.AppUtils

/** The broadcast that TaskReminderReceiveJob reads back. */
fun Context.buildTaskReminderIntent(
    taskIdAndNotificationInfo: TaskIdAndNotificationInfo,
    previousTimeInMillis: Long?,
): Intent = AppUtils.buildTaskReminderIntent(this, taskIdAndNotificationInfo, previousTimeInMillis)

/** One alarm per task: the request code is the task id's hash, as cancelReminder looks it up. */
fun Context.buildTaskReminderPendingIntent(
    taskIdAndNotificationInfo: TaskIdAndNotificationInfo,
    previousTimeInMillis: Long?,
): PendingIntent = PendingIntent.getBroadcast(
    this,
    taskIdAndNotificationInfo.id.hashCode(),
    buildTaskReminderIntent(taskIdAndNotificationInfo, previousTimeInMillis),
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
)
