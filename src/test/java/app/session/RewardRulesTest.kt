/*
 * Pins the reward amounts per task difficulty in AppHelpers. It also checks TaskCompleter, built
 * by hand with the program's repositories and a recording TaskReminder fake. Completing a task
 * sets it Complete, cancels its reminder, adds a ClearTask log and returns the reward. A second
 * completion returns null once a reward log row exists, and so does completing an unknown task.
 * tearDown cancels and joins the program scope's job, then closes the database, then stops Koin.
 */
package app.session

import app.melsaro.util.AchievementTrigger
import app.melsaro.util.TaskReminder
import app.model.RewardType
import app.model.TaskDefaults
import app.model.TaskDifficulty
import app.model.TaskIdAndNotificationInfo
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.RewardLogCountRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.util.AppHelpers
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class RewardRulesTest {
    /**
     * Looked up on each use, so these resolve against whichever Koin context is running.
     */
    private val koin get() = GlobalContext.get()
    private val db get() = koin.get<AppDataBase>()

    @After
    fun tearDown() = runBlocking {
        // The trigger's work on the program's scope ends before the database closes.
        koin.get<CoroutineScope>().coroutineContext.job.cancelAndJoin()
        db.close()
        stopKoin()
    }

    @Test
    fun checkInAndClearRewardsFollowTheDifficulty() {
        val date = LocalDate(2026, 3, 1)
        // TaskDifficulty.entries in declaration order, so each list below follows that order; the
        // last entry is Hard, as its 3 experience and 5 gemstones match a hard check-in.
        val checkIns = TaskDifficulty.entries.map { AppHelpers.createCheckInTask(UUID.randomUUID(), it, date, "a") }
        assertEquals(listOf(2, 2, 3), checkIns.map { it.exp })
        assertEquals(listOf(3, 4, 5), checkIns.map { it.stone })
        assertEquals(RewardType.CheckInTaskForDay, checkIns.first().type)
        // Hard's clear base of 4 and bonus of 8 match the 4 experience and 8 gemstones that
        // completeTask pays below.
        assertEquals(listOf(4, 4, 4), TaskDifficulty.entries.map { AppHelpers.getCheckInBaseValue(it, TaskLogType.ClearTask) })
        assertEquals(listOf(6, 7, 8), TaskDifficulty.entries.map { AppHelpers.getCheckInBonusValue(it, TaskLogType.ClearTask) })
        assertEquals(0, AppHelpers.getCheckInBaseValue(TaskDifficulty.Hard, TaskLogType.CheckInOnce))
    }

    @Test
    fun clearingATaskMarksItDoneLogsItAndPaysOnlyTheFirstTime() = runBlocking {
        val (prefs, tasks, logs) = Triple(koin.get<AppPreferences>(), koin.get<TaskDao>(), koin.get<TaskLogRepository>())
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val id = koin.get<TaskCreator>().createTask(
            TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", taskDifficulty = TaskDifficulty.Hard, torriViaId = null, bossImage = null),
        )
        val cancelled = mutableListOf<UUID>()
        // Records cancelReminderById calls and ignores the rest, so the test can see which task's
        // reminder the completion cancelled.
        val reminder = object : TaskReminder {
            override fun cancelReminder(task: TaskIdAndNotificationInfo) {}
            override suspend fun cancelReminderById(id: UUID) { cancelled += id }
            override fun scheduleReminder(taskNotificationInfo: TaskIdAndNotificationInfo, source: String) {}
            override suspend fun scheduleReminderById(id: UUID, from: String) {}
        }
        // The program's parts (the reward log repository is the count repository) with a reminder that records.
        val completer = TaskCompleter(logs, tasks, koin.get<RewardLogCountRepository>(), koin.get<AchievementTrigger>(), reminder)
        val date = LocalDate(2026, 3, 2)

        // No reward log exists yet for this task and date, so a reward comes back.
        val reward = completer.completeTask(id, date, "a")!!
        assertEquals(TaskStatus.Complete, tasks.getTaskById(id)!!.status)
        assertEquals(listOf(id), cancelled)
        // Sorted by the log type's id, so the order does not depend on the order the repository
        // returns.
        assertEquals(listOf(TaskLogType.CreateTask, TaskLogType.ClearTask), logs.allTaskLogs.first().map { it.logType }.sortedBy { it.id })
        assertEquals(listOf(4, 8, id, date), listOf(reward.exp, reward.stone, reward.taskId, reward.date))
        assertEquals(RewardType.ClearTask, reward.type)

        // Once the clear's reward is logged, clearing again pays nothing.
        app.character.DBUtil.performSuspending(db, false, true, app.coroutines2.RewardLogInsert(listOf(
            app.data.entity.RewardLogEntity(reward.id, reward.createTime, reward.date, reward.type, reward.taskId, null, true, "a"),
        )))
        assertNull(completer.completeTask(id, date, "a"))
        // An unknown task has no difficulty and pays nothing either.
        assertNull(completer.completeTask(UUID.randomUUID(), date, "a"))
    }
}
