package app.reminder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.melsaro.util.DateUtils
import app.model.TaskIdAndNotificationInfo
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver

/** The broadcast that TaskReminderReceiveJob reads back, extra by extra. */
fun Context.buildTaskReminderIntent(
    taskIdAndNotificationInfo: TaskIdAndNotificationInfo,
    previousTimeInMillis: Long?,
): Intent = Intent(this, TaskReminderNotificationReceiver::class.java).apply {
    action = "BROADCAST_ACTION_TASK_REMINDER"
    putExtra("TASK_ID_KEY", taskIdAndNotificationInfo.id.toString())
    putExtra("NOTIFICATION_TITLE_KEY", taskIdAndNotificationInfo.title)
    putExtra("NOTIFICATION_SUB_TITLE_KEY", taskIdAndNotificationInfo.subTitle)
    putExtra("TASK_STATUS_KEY", taskIdAndNotificationInfo.status.value)
    taskIdAndNotificationInfo.notificationDate?.let {
        putExtra("NOTIFICATION_DATE", DateUtils.colonTimeFormat.format(it))
    }
    previousTimeInMillis?.let { putExtra("TRIGGER_TIME_KEY", it) }
}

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
