/*
 * Drives the task reminder receiver end to end under Robolectric. Each test creates a task,
 * optionally logs today's check-in, and broadcasts the reminder intent built from the task's
 * notification info and the previous trigger time. It then reads the shadow alarm and notification
 * managers. The fire helper asserts that exactly one next alarm is scheduled at the expected time
 * in every case, whether or not a notification is posted. The tests differ in what they check
 * about notifications or the time zone.
 */
package app.reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.melsaro.util.DateUtils
import app.melsaro.util.TaskReminder
import app.model.TaskDefaults
import app.model.TaskIdAndNotificationInfo
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.data.repository.local.AppDataBase
import studio.galvelio.melsaro.idleUntil

@RunWith(RobolectricTestRunner::class)
class TaskReminderReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val koin = GlobalContext.get()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /** Sends the alarm's broadcast for a new daily task and waits until the receiver has set the next alarm. */
    private fun fire(
        loggedToday: Boolean,
        previous: Long = System.currentTimeMillis() - 1.hours.inWholeMilliseconds,
        next: Long = previous + 1.days.inWholeMilliseconds,
    ): Long = runBlocking {
        val id = koin.get<TaskCreator>().createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", torriViaId = null, bossImage = null))
        if (loggedToday) koin.get<TaskLogRepository>().insertTaskLog(
            TaskLog(UUID.randomUUID(), id, TaskLogType.CheckInForDate, completeTaskForDate = DateUtils.today(), checkInCount = 1, characterId = "a")
        )
        val info = TaskIdAndNotificationInfo(id, LocalTime(8, 30), "run", "5 km", TaskStatus.Normal)
        context.sendBroadcast(context.buildTaskReminderIntent(info, previous))
        // Runs the main looper so the queued broadcast is delivered before polling for the alarm.
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { alarms.scheduledAlarms.isNotEmpty() }
        // By default the alarm is expected one day after previous: an hour ago plus 24 hours lies
        // in the future.
        assertEquals(next, alarms.scheduledAlarms.single().triggerAtTime)
        previous
    }

    @Test
    fun aTaskNotLoggedTodayIsRemindedAndTheNextDaysAlarmIsSet() {
        assertTrue(koin.get<TaskReminder>() is TaskReminderImpl)
        fire(loggedToday = false)
        val posted = notifications.allNotifications.single()
        assertEquals("run", posted.extras.getCharSequence("android.title").toString())
        assertEquals("5 km", posted.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun theNextAlarmKeepsTheLocalTimeOverADaylightSavingShift() {
        val default = java.util.TimeZone.getDefault()
        // Sets the JVM default zone to Berlin for this test only and restores it in finally, so
        // later tests keep the original zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // 08:30 the day before the clocks go forward; the next day's 08:30 is past too, so the day after.
            val berlin = TimeZone.of("Europe/Berlin")
            // 29 March 08:30 CET to 31 March 08:30 CEST is 47 hours, not 48, so adding whole
            // 24-hour steps would land an hour late.
            fire(false, LocalDateTime(2025, 3, 29, 8, 30).toInstant(berlin).toEpochMilliseconds(), LocalDateTime(2025, 3, 31, 8, 30).toInstant(berlin).toEpochMilliseconds())
        } finally {
            java.util.TimeZone.setDefault(default)
        }
    }

    @Test
    fun aTaskLoggedTodayGetsNoReminder() {
        fire(loggedToday = true)
        // A short wait, so a notification posted after the alarm was set would still be counted.
        Thread.sleep(200)
        assertEquals(0, notifications.allNotifications.size)
    }
}
