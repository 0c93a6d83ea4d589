/*
 * Runs the check-in use case and the task-clearing lambda against the Koin-built database,
 * character store and preferences. Results are read back through the store's gemstones and
 * experience, and through raw SQL on the task log, boss participation and badge tables. Each test
 * first sets the current character to a in the preferences DataStore and creates tasks through
 * TaskCreator. The taps object records which callback each check-in fired, so a finished check-in,
 * an undo and a partial tap can be told apart. Repeating performCheckIn for the same task and date
 * toggles the day's check-in off and on.
 */
package app.session

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.melsaro.util.DateUtils
import app.model.ByDaySpan
import app.model.TaskDefaults
import app.model.TaskDifficulty
import app.model.TaskLogType
import app.model.TaskType
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import feedback.CoroutineScopeRef
import feedback.EmptyWidgetState
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.minus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class PerformCheckInTest {
    // The program's own objects, as MelsaroApplication's Koin builds them.
    private val koin = GlobalContext.get()
    /**
     * Every dependency is fetched once when the test instance is built, so Koin must already be
     * running then.
     */
    private val db = koin.get<AppDataBase>()
    private val store = koin.get<app.character.CharacterRepository>()
    private val prefs = koin.get<AppPreferences>()
    private val tasks = koin.get<TaskDao>()
    private val logs = koin.get<TaskLogRepository>()
    private val checkIn = koin.get<PerformCheckInUseCase>()

    private val feedback = mutableListOf<String>()
    /**
     * Delegates every other CoroutineScopeRef member to EmptyWidgetState and records only the
     * three feedback callbacks.
     */
    private val taps = object : CoroutineScopeRef by EmptyWidgetState {
        override fun onCheckIn() { feedback += "done" }
        override fun onCancelTap() { feedback += "undone" }
        override fun onTaskCheckInOnce() { feedback += "once" }
    }

    @After
    fun close() = stopKoin()

    /**
     * Raw SQL through the open helper, for rows no repository here writes and for reading single
     * numbers.
     */
    private fun sql(statement: String, vararg args: Any?) = db.openHelper.writableDatabase.execSQL(statement, args)

    /**
     * Returns column 0 of the first row, so the query must match at least one row.
     */
    private fun long(query: String, vararg args: Any?): Long = db.openHelper.readableDatabase.query(query, args).use { it.moveToFirst(); it.getLong(0) }

    /**
     * A hard task for character a, created two days back so that dates like yesterday come after
     * its creation time.
     */
    private suspend fun newTask(checkIns: Int = 1, type: TaskType = TaskType.Strength) = koin.get<TaskCreator>().createTask(
        TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", taskDifficulty = TaskDifficulty.Hard, taskType = type,
            checkInCountEveryDay = checkIns, createTime = Clock.System.now() - 2.days, taskClearCondition = ByDaySpan(-1), torriViaId = null, bossImage = null),
    )

    private suspend fun gemstones() = store.data.first().gemstone

    @Test
    fun checkingInRewardsTheDayAndTheAllDoneBonusOnceAndATapAgainUndoesIt() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val id = newTask()
        val today = DateUtils.today()

        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        // A new character has 24 gemstones. A hard check-in gives 5 and 3 experience; finishing
        // every task of the day gives 3 more gemstones.
        assertEquals(32L, gemstones())
        assertEquals(3L, store.data.first().experience)
        assertEquals(1L, long("SELECT checkInCount FROM TaskLogEntity WHERE taskId = ? AND logType = 5", id.toString()))

        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        // Undoing takes back the check-in's 5 gemstones (32 - 5 = 27) but keeps the all-done
        // bonus, and it sets the log's count to 0 rather than removing the row.
        assertEquals(27L, gemstones())
        assertEquals(0L, long("SELECT checkInCount FROM TaskLogEntity WHERE taskId = ? AND logType = 5", id.toString()))

        // Checking in again pays the check-in, but the day's bonus only once.
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        // 27 + 5 = 32.
        assertEquals(32L, gemstones())
        assertEquals(listOf("done", "undone", "done"), feedback)
    }

    @Test
    fun aTaskOfThreeCheckInsPaysOnlyOnTheThirdTap() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val id = newTask(checkIns = 3)
        newTask()
        val yesterday = DateUtils.today().minusDays()
        // The first two of three taps only raise the count: each fires once, and no gemstones are
        // paid.
        repeat(2) { checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, yesterday, 3, taps) }
        assertEquals(24L, gemstones())
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, yesterday, 3, taps)
        // The day is not today, so no all-done bonus.
        assertEquals(29L, gemstones())
        assertEquals(listOf("once", "once", "done"), feedback)
        // The three taps share one check-in log for the day instead of adding a log each.
        assertEquals(TaskLogType.CheckInForDate, logs.allTaskLogs.first().single { it.taskId == id && it.logType != TaskLogType.CreateTask }.logType)
    }

    @Test
    fun checkInsHurtTheJoinedBossAndItsFallGivesTheBadge() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        store.updateData { it.copy(strength = 30f) }
        val id = newTask()
        val participation = UUID.randomUUID()
        // Challenge 3 with the boss's 40 health in its second column; the participation row joins
        // the task to it with totalDamage 0.
        sql("INSERT INTO boss_challenge_entity VALUES (3, 40, '#fff', 10, 5, 2026, 12, 'boss', 'badge.png', 'bg', 7, 7, 7, 11, 12)")
        sql("INSERT INTO boss_challenge_participation_entity (id, challengeId, taskId, isJoined, isComplete, totalDamage, isModified, lastSyncTime, bossImageUrl, month, year) VALUES (?, 3, ?, 1, 0, 0, 0, NULL, 'boss', 12, 2026)", participation.toString(), id.toString())
        val today = DateUtils.today()

        // 10 + strength 30 / 3, the first check-in adding nothing.
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        // 10 + 30 / 3 + 0 = 20, below 40, so no badge yet.
        assertEquals(20L, long("SELECT totalDamage FROM boss_challenge_participation_entity WHERE id = ?", participation.toString()))
        assertEquals(0L, long("SELECT COUNT(*) FROM owned_boss_challenge_badge_entity"))
        // Undoing sets the day's damage to 0 and checking in again gives it back: one log a day.
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        assertEquals(0L, long("SELECT totalDamage FROM boss_challenge_participation_entity WHERE id = ?", participation.toString()))
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        assertEquals(20L, long("SELECT totalDamage FROM boss_challenge_participation_entity WHERE id = ?", participation.toString()))
        assertEquals(0L, long("SELECT COUNT(*) FROM owned_boss_challenge_badge_entity"))
        // Another day's check-in (the task's second: 1 more) brings the total past the boss's 40 health.
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today.minusDays(), 1, taps)
        // This second log is worth 10 + 10 + 1 = 21, and 20 + 21 = 41 passes 40, so the badge row
        // for challenge 3 is written with the challenge's image.
        assertEquals(41L, long("SELECT totalDamage FROM boss_challenge_participation_entity WHERE id = ?", participation.toString()))
        assertEquals(1L, long("SELECT COUNT(*) FROM owned_boss_challenge_badge_entity WHERE challengeId = 3 AND characterId = 'a' AND imageUrl = 'badge.png'"))
    }

    @Test
    fun tasksPastTheirEndAreClearedAndPaidOnce() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val ended = newTask()
        // ByDaySpan(1) on a task created two days ago puts its end in the past; the other task
        // keeps ByDaySpan(-1) and stays Normal.
        sql("UPDATE TaskEntity SET taskClearCondition = ? WHERE id = ?", app.character.encodeClearCondition(ByDaySpan(1)), ended.toString())
        val running = newTask()
        // As DefinitionFactory2 builds the holder.
        val lambda = ClearTaskLambda(koin.get<ClearTaskDependencies>())
        val today = DateUtils.today()

        lambda(today, listOf(tasks.getTaskById(ended)!!, tasks.getTaskById(running)!!))
        // A hard task's clear gives 4 experience and 8 gemstones.
        assertEquals(listOf(32L, 4L), store.data.first().let { listOf(it.gemstone, it.experience) })
        assertEquals(listOf(app.model.TaskStatus.Complete, app.model.TaskStatus.Normal), listOf(ended, running).map { tasks.getTaskById(it)!!.status })
        // The task is Complete now, and clearing it again pays nothing.
        lambda(today, listOf(tasks.getTaskById(ended)!!))
        assertEquals(32L, gemstones())
    }

    /**
     * One calendar day earlier.
     */
    private fun kotlinx.datetime.LocalDate.minusDays() = minus(1, kotlinx.datetime.DateTimeUnit.DAY)
}
