/*
 * Checks the day-progress counts and the remaining check-in count that the session layer derives
 * from task rows and check-in logs. Tasks come from one template created 40 days ago, so this
 * week's Monday and Tuesday lie after each task's creation time. Check-ins are inserted straight
 * into the log repository.
 */
package app.session

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.melsaro.util.DateUtils
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.model.DayOfWeek
import app.model.EveryWeek
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class TaskProgressTest {
    private val koin get() = GlobalContext.get()
    private val logs get() = koin.get<TaskLogRepository>()
    /**
     * createTask is called with this same template several times, and the totals below show each
     * call adds a task of its own.
     */
    private val given = TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", createTime = Clock.System.now() - 40.days, torriViaId = null, bossImage = null)

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    private suspend fun checkIn(taskId: UUID, date: LocalDate) =
        logs.insertTaskLog(TaskLog(UUID.randomUUID(), taskId, TaskLogType.CheckInForDate, completeTaskForDate = date, checkInCount = 1, characterId = "a"))

    @Test
    fun aDaysProgressCountsTheNormalTasksDueThatDayAndTheirFinishedCheckIns() = runBlocking {
        koin.get<AppPreferences>().dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val today = DateUtils.today()
        // Monday of the current week: on a Thursday, isoDayNumber is 4, so 3 days are taken off.
        val monday = today.minus(today.dayOfWeek.isoDayNumber - 1, DateTimeUnit.DAY)
        val creator = koin.get<TaskCreator>()
        val done = creator.createTask(given)
        creator.createTask(given)
        creator.createTask(given.copy(status = TaskStatus.Paused))
        val tuesdays = creator.createTask(given.copy(frequency = EveryWeek(setOf(DayOfWeek.Tuesday))))
        checkIn(done, monday)
        checkIn(tuesdays, monday)
        val progress = koin.get<TaskProgressDependencies>()
        val day = progress.getTaskProgress(monday)
        // Monday counts the two Normal daily tasks, with the paused and Tuesday-only tasks left
        // out. The Tuesday task's Monday check-in is therefore not counted as done.
        assertEquals(listOf(1, 2), listOf(day.completeCount, day.totalCount))
        val tuesday = progress.getTaskProgress(monday.plus(1, DateTimeUnit.DAY))
        // Tuesday adds the weekly task to the two daily ones for a total of 3, none checked in
        // that day.
        assertEquals(listOf(0, 3), listOf(tuesday.completeCount, tuesday.totalCount))
    }

    @Test
    fun remainingCheckInsFollowTheClearCondition() = runBlocking {
        val zone = TimeZone.currentSystemDefault()
        val remaining = koin.get<CalculateRemainingCheckInCountUseCase>()
        val id = koin.get<TaskCreator>().createTask(given)
        checkIn(id, LocalDate(2026, 3, 1))
        checkIn(id, LocalDate(2026, 3, 2))
        // Two logged days against a total of 5 leaves 3.
        assertEquals(3, remaining(id, Clock.System.now(), ByTotalDays(5), zone))
        // 4 equals the span of 7 less the 3 days since the instant passed in.
        assertEquals(4, remaining(id, Clock.System.now() - 3.days, ByDaySpan(7), zone))
        assertEquals(-1, remaining(id, Clock.System.now(), ByDaySpan(-1), zone))
    }
}
