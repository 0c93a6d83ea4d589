/*
 * Checks SurvivalSettlementUseCase.settle, which takes whether survival mode is on, the current
 * time, the last settlement time and a forced flag. Daily tasks are created ten days back and
 * check-ins are written as raw log rows, then settle runs over a window ending at one fixed now.
 * Health is read from the character store, the death count and survival start from AppPreferences.
 * One test covers lost health per missed day and re-runs, one covers death at zero health, and one
 * covers how the chosen first day of the week decides when a weekly task's week ends.
 */
package app.helper

import androidx.datastore.preferences.core.edit
import app.melsaro.util.DateUtils
import app.model.DaysPerWeek
import app.model.EveryDay
import app.model.FirstDayOfWeek
import app.model.TaskDefaults
import app.prefs.AppPreferences
import app.prefs.CharacterRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class SurvivalSettlementTest {
    private val koin = GlobalContext.get()
    private val db = koin.get<AppDataBase>()
    private val prefs = koin.get<AppPreferences>()
    private val store = koin.get<app.character.CharacterRepository>()
    private val tasks = koin.get<TaskDao>()
    private val logs = koin.get<TaskLogRepository>()
    private val settlement = koin.get<SurvivalSettlementUseCase>()
    /**
     * Fixed once per test instance, so every settle call and assertion in a test uses the same
     * instant.
     */
    private val now = Clock.System.now().toEpochMilliseconds()
    private val threeDaysAgo = now - 3.days.inWholeMilliseconds

    @Before
    fun character() {
        // The settled tasks and logs use character "a", so the preferences must name it before
        // each test.
        runBlocking { prefs.dataStore.edit { it[AppPreferences.characterId] = "a" } }
    }

    @After
    fun close() = stopKoin()

    /**
     * Built from the resolved DAO and log repository; the creation time ten days back puts every
     * settled day after the task's creation.
     */
    private suspend fun dailyTask(): UUID = TaskCreator(logs, tasks).createTask(
        TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", frequency = EveryDay,
            createTime = Clock.System.now() - 10.days, torriViaId = null, bossImage = null),
    )

    /**
     * Each row is dated daysAgo days before today, as DateUtils gives today.
     */
    private fun checkIn(task: UUID, daysAgo: Int) = db.openHelper.writableDatabase.execSQL(
        "INSERT INTO TaskLogEntity (id, taskId, logType, createTime, isVerified, checkInDate, checkInCount, isModified, characterId) VALUES (?, ?, 5, 0, 0, ?, 1, 0, 'a')",
        arrayOf(UUID.randomUUID().toString(), task.toString(), DateUtils.today().minus(daysAgo, DateTimeUnit.DAY).toString()),
    )

    /**
     * Reads the current health from the character store's latest data.
     */
    private suspend fun health() = store.data.first().health

    @Test
    fun eachMissedDaySinceTheLastSettlementCostsOneHealthOnce() = runBlocking {
        val task = dailyTask()
        // Only the day before yesterday is checked in, leaving the other two settled days missed.
        checkIn(task, 2)

        // The last settlement three days ago: that day, the day before yesterday and yesterday are
        // settled; only the first and the last were missed.
        settlement.settle(true, now, threeDaysAgo, false)
        // Two missed days cost two points, giving the asserted 28.
        assertEquals(28L, health())
        // The settlement time stored is the now passed in.
        assertEquals(now, prefs.getLastSettlementTime())

        // A second run on the same day settles nothing.
        settlement.settle(true, now + 1, now, false)
        // Nor does a run with survival mode off or a forced (log only) run.
        settlement.settle(false, now, threeDaysAgo, false)
        settlement.settle(true, now, threeDaysAgo, true)
        // None of the three later calls changed health.
        assertEquals(28L, health())
    }

    @Test
    fun healthRunningOutIsADeathAndStartsTheSurvivalAgain() = runBlocking {
        dailyTask()
        // With 2 health, three missed days are more than enough to run out.
        store.updateData { it.copy(health = 2) }

        settlement.settle(true, now, threeDaysAgo, false)
        // Three missed days take the last two points; health stops at zero.
        assertEquals(0L, health())
        // Running out counts one death.
        assertEquals(1, prefs.getNumberOfDeaths())
        // The first death unlocks achievement 11, in the achievement trigger's scope.
        val achievements = koin.get<app.character.AchievementRepository>()
        // Polls every 10 ms for up to 10 s, since the unlock runs in another scope and may finish
        // after settle returns.
        withTimeout(10_000) { while (!achievements.fetchRawAchievement(11, "a")) delay(10) }
        // The new survival run starts no earlier than the settlement time.
        assertTrue(prefs.getStartTimeOfContinuousSurvival() >= now)
        assertEquals(now, prefs.getLastSettlementTime())
    }

    @Test
    fun aWeeklyTasksWeekEndsBeforeTheChosenFirstDayOfTheWeek() = runBlocking {
        TaskCreator(logs, tasks).createTask(
            TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "swim", characterId = "a", frequency = DaysPerWeek(2),
                createTime = Clock.System.now() - 30.days, torriViaId = null, bossImage = null),
        )
        // Steps back a day at a time to the most recent Monday, today if it is one.
        var monday = DateUtils.today()
        while (monday.dayOfWeek != DayOfWeek.MONDAY) monday = monday.minus(1, DateTimeUnit.DAY)
        // Noon of that Monday in the system zone, so the day before is noon on Sunday.
        val noon = monday.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds() + 12.hours.inWholeMilliseconds
        // Settled on Monday, last on Sunday: a week from Monday has just ended with both check-ins
        // missed; a week from Sunday has not ended.
        for ((firstDay, lost) in listOf(FirstDayOfWeek.Sunday to 0L, FirstDayOfWeek.Monday to 2L)) {
            // The chosen first day of the week is stored under this key as its value.
            prefs.dataStore.edit { it[AppPreferences.belriRel] = firstDay.value }
            // Health is read before each settle so each pass measures only its own loss.
            val before = health()
            settlement.settle(true, noon, noon - 1.days.inWholeMilliseconds, false)
            // With Monday first, a week ended on Sunday with both of its two check-ins missed,
            // costing 2.
            assertEquals(lost, before - health())
        }
    }
}
