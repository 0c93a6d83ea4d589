/*
 * Handles task reminder broadcasts: onReceive holds the broadcast open with goAsync and runs
 * TaskReminderReceiveJob on a background coroutine, handing it this receiver. sendReminderIfDue
 * decides whether a reminder is still needed from today's log count, the stored task's frequency
 * and a weekday derived from the preferences. showNotification posts a high-priority,
 * auto-cancelling notification on the task reminder channel that reopens MainActivity as a fresh
 * task. The dependencies come from Koin, so Koin must be started before either method is used.
 */
package studio.galvelio.melsaro.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArraySet

import app.util.toDayOfWeek

import app.session.TaskLogConditionChecker

import k4.k

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import logging.Logger2

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository

import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R

import kotlinx.datetime.LocalDateRange

import app.melsaro.util.DateUtils
import app.reminder.TaskReminderReceiveJob

import java.util.UUID

class TaskReminderNotificationReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Each inject delegate resolves lazily on first access, so nothing is looked up until
     * sendReminderIfDue reads it.
     */
    private val taskStatusChecker: TaskLogRepository by inject()
    private val taskDatabase: TaskDao by inject()
    private val notifier: TaskLogConditionChecker by inject()
    private val settingsStore: AppPreferences by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // The job reads the extras buildTaskReminderIntent writes, shows the reminder when due and
        // sets the next day's alarm; the finally block below still ends the broadcast.
        val block: suspend CoroutineScope.() -> Unit = {
            TaskReminderReceiveJob(intent, this@TaskReminderNotificationReceiver, context)
        }
        // Keep the broadcast alive until the background work has finished
        val pendingResult = goAsync()
        // GlobalScope with an empty context runs on Dispatchers.Default, off the main thread that
        // delivered the broadcast, and is not cancelled when onReceive returns.
        GlobalScope.launch(EmptyCoroutineContext) {
            try {
                block()
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Returns false if today already has a log or the task id is not stored; otherwise it returns
     * what isLogCountBelowRequirement reports for today.
     */
    suspend fun sendReminderIfDue(taskId: UUID): Boolean {
        val today = DateUtils.today()
        // The range from today to today spans a single day, so any count above zero means the task
        // was already logged today.
        val count = taskStatusChecker.clearLogs(taskId, LocalDateRange(today, today))
        if (count > 0) {
            Logger2.d("TaskReminderNotificationReceiver", { "Task already logged today, skipping reminder" }, 1)
            return false
        }

        // The elvis return leaves the whole function with false when getTaskById finds nothing, so
        // the checker is never called for a missing task.
        return notifier.isLogCountBelowRequirement(
            taskId,
            (taskDatabase.database.taskDao().getTaskById(taskId) ?: return false).taskFrequency,
            today,
            settingsStore.getThemeMode().toDayOfWeek()
        ).also {
            Logger2.d("TaskReminderNotificationReceiver", { "Reminder due: $it" }, 1)
        }
    }

    /**
     * A null title gives no content title, and a null or blank subTitle gives no content text;
     * reusing a notificationId replaces the notification already shown under it.
     */
    fun showNotification(
        context: Context,
        notificationId: Int,
        title: String?,
        subTitle: String?
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK discards any existing activities in the task, so a
            // tap starts MainActivity on a fresh back stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // On API 26+ the builder must name an existing channel; recreating a channel with the same
        // id on every call does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.task_daily_reminder)
            val importance = NotificationManager.IMPORTANCE_HIGH

            // Create the NotificationChannel, but only on API 26+
            val channel = NotificationChannel(
                "studio.galvelio.melsaro.task_reminder",
                name,
                importance
            )
            notificationManager.createNotificationChannel(channel)
        }
        val actions = ArrayList<Notification.Action>()
        val wearActions = ArrayList<Notification.Action>()
        val carActions = ArrayList<Notification.CarExtender.UnreadConversation>()
        // The builder chain below copies its values from this blank Notification, and only when,
        // icon and flags are set, so every other copied field keeps its default.
        val notification = Notification()
        notification.`when` = System.currentTimeMillis()
        notification.audioStreamType = AudioManager.USE_DEFAULT_STREAM_TYPE
        var people = ArrayList<String>()
        notification.icon = R.mipmap.ic_launcher
        // The title is cut to 5 * 1024 = 5120 characters, so a 6000-character title keeps
        // characters 0 to 5119.
        val contentTitle = title?.let { if (it.length > 5 * 1024) it.subSequence(0, 5 * 1024) else it }
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Request code 1 is shared by every call; FLAG_IMMUTABLE stops the sender from altering
        // the wrapped intent.
        val contentIntent = PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // A whitespace-only subtitle counts as absent, and longer text gets the same
        // 5120-character cut as the title.
        val contentText = if (subTitle != null && !subTitle.isBlank()) {
            if (subTitle.length > 5 * 1024) subTitle.subSequence(0, 5 * 1024) else subTitle
        } else {
            null
        }
        val extras = Bundle()

        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, "studio.galvelio.melsaro.task_reminder")
        } else {
            Notification.Builder(context)
        }
        // setAutoCancel reads the FLAG_AUTO_CANCEL bit set above, so a tap dismisses the
        // notification; the ongoing and only-alert-once bits are unset and read as false.
        builder.setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(
                notification.ledARGB,
                notification.ledOnMS,
                notification.ledOffMS
            )
            .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
            .setOnlyAlertOnce((notification.flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0)
            .setAutoCancel((notification.flags and Notification.FLAG_AUTO_CANCEL) != 0)
            .setDefaults(notification.defaults)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentInfo(null)
            .setContentIntent(contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(
                null,
                notification.flags and Notification.FLAG_HIGH_PRIORITY != 0
            )
            .setNumber(0)
            .setProgress(0, 0, false)
        // The cast selects the Icon overload, since a bare null would match both the Bitmap and
        // Icon versions.
        builder.setLargeIcon(null as Icon?)
        // Priority 1 is PRIORITY_HIGH, which sets how prominently the notification shows below API
        // 26, where no channel importance exists.
        builder.setSubText(null)
            .setUsesChronometer(false)
            .setPriority(1)
        val actionIterator: Iterator<*> = actions.iterator()
        if (actionIterator.hasNext()) {
            actionIterator.next()
            throw ClassCastException()
        }
        builder.setShowWhen(true)
        builder.setLocalOnly(false)
        builder.setGroup(null)
            .setSortKey(null)
        builder.setGroupSummary(false)
            .setCategory(null)
            .setColor(0)
            .setVisibility(0)
            .setPublicVersion(null)
            .setSound(notification.sound, notification.audioAttributes)
        if (Build.VERSION.SDK_INT < 28) {
            val additionalPeople = ArrayList<String>(wearActions.size)
            val personIterator: Iterator<*> = wearActions.iterator()
            if (personIterator.hasNext()) {
                personIterator.next()
                throw ClassCastException()
            }
            val combinedPeople = ArraySet<String>(people.size + additionalPeople.size)
            combinedPeople.addAll(additionalPeople)
            combinedPeople.addAll(people)
            people = ArrayList(combinedPeople)
        }
        if (!people.isEmpty()) {
            val peopleIterator: Iterator<*> = people.iterator()
            while (peopleIterator.hasNext()) {
                builder.addPerson(peopleIterator.next() as String)
            }
        }
        val carExtrasBundle: Bundle?
        if (carActions.size > 0) {
            carExtrasBundle = Bundle()
            val carExtensionBundle = carExtrasBundle.getBundle("android.car.EXTENSIONS") ?: Bundle()
            val publicCarExtensionBundle = Bundle(carExtensionBundle)
            val invisibleActions = Bundle()
            if (carActions.size > 0) {
                0.toString()
                if (carActions[0] == null) {
                    Bundle()
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            carExtensionBundle.putBundle("invisible_actions", invisibleActions)
            publicCarExtensionBundle.putBundle("invisible_actions", invisibleActions)
            carExtrasBundle.putBundle("android.car.EXTENSIONS", carExtensionBundle)
            extras.putBundle("android.car.EXTENSIONS", publicCarExtensionBundle)
        } else {
            carExtrasBundle = null
        }
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setExtras(carExtrasBundle)
                .setRemoteInputHistory(null as Array<CharSequence>?)
        }
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setBadgeIconType(0)
                .setSettingsText(null)
                .setShortcutId(null)
                .setTimeoutAfter(0L)
                .setGroupAlertBehavior(0)
            // The channel id is a non-empty constant, so on API 26+ this always runs;
            // per-notification sound, lights and vibration are cleared and the channel decides
            // alerting.
            if (!TextUtils.isEmpty("studio.galvelio.melsaro.task_reminder")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            val personIterator: Iterator<*> = wearActions.iterator()
            if (personIterator.hasNext()) {
                personIterator.next()
                throw ClassCastException()
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowSystemGeneratedContextualActions(true)
            builder.setBubbleMetadata(null)
        }
        if (Build.VERSION.SDK_INT >= 36) {
            k.a(builder)
        }
        // Only below API 24 is the separate extras bundle attached, just before building; from 24
        // the extras were already set from the car bundle.
        val finalNotification = if (Build.VERSION.SDK_INT >= 26) {
            builder.build()
        } else if (Build.VERSION.SDK_INT >= 24) {
            builder.build()
        } else {
            builder.setExtras(extras)
            builder.build()
        }

        notificationManager.notify(notificationId, finalNotification)
    }
}
