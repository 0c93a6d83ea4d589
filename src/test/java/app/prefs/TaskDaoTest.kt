/*
 * Checks the task store and the reward-log repository on the Koin database. Saved tasks read back,
 * count per character and appear in the sync read. A status flow drops a task once its status
 * changes. The reward flag reacts only to certain reward types, with reward rows written into the
 * table by raw SQL.
 */
package app.prefs

import app.model.RewardType
import app.model.TaskDefaults
import app.model.TaskStatus
import java.util.UUID
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sync2.getRewardLogs
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class TaskDaoTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * The id depends only on n, so task(1, 0) and task(1, 1_000) name the same task; the blank
     * subtitle is read back as null below.
     */
    private fun task(n: Int, created: Long) = TaskDefaults.DEFAULT.copy(
        id = UUID.fromString("00000000-0000-0000-0000-00000000000$n"), title = "t$n", subTitle = " ",
        createTime = Instant.fromEpochMilliseconds(created), characterId = "a", torriViaId = null, bossImage = null
    )

    @Test
    fun savedTasksAreSentBySyncAndStatusFlowsFollowUpdates() = runBlocking {
        val tasks = koin.get<TaskDao>()
        tasks.saveTask(task(1, 1_000))
        tasks.saveTask(task(2, 5_000))
        // A blank subtitle reads back as none; a saved task is what the next sync sends.
        assertEquals(task(1, 1_000).copy(subTitle = null), tasks.getTaskById(task(1, 0).id))
        // Both freshly saved tasks count as pending for sync, so the read with a sync time returns
        // both.
        assertEquals(2, tasks.getTasks(sinceUpdatedAt = 1L, characterId = "a").size)
        assertEquals(2L, tasks.getCountForCharacter("a"))
        assertEquals(0L, tasks.getCountForCharacter("b"))

        // With a cutoff of 2_000 ms, t1 (created at 1_000) is listed while t2 (created at 5_000)
        // is not.
        val normal = tasks.observeTasksByStatus("a", Instant.fromEpochMilliseconds(2_000), TaskStatus.Normal, TaskStatus.Paused)
        assertEquals(listOf("t1"), normal.first().map { it.title })
        assertTrue(tasks.updateTaskStatus(task(1, 0).id, TaskStatus.Complete))
        assertEquals(emptyList<String>(), normal.first().map { it.title })
        // An unknown id changes nothing and returns false.
        assertFalse(tasks.updateTaskStatus(UUID.randomUUID(), TaskStatus.Complete))
        assertEquals(TaskStatus.Complete, tasks.tasksFlow.first().first { it.title == "t1" }.status)
        assertNull(tasks.getTaskById(UUID.randomUUID()))
    }

    @Test
    fun rewardLogCountFlowTurnsTrueOnlyForDayOrTaskClearRewards() = runBlocking {
        val rewardLogs = koin.get<RewardLogCountRepository>()
        val flow = rewardLogs.rewardLogCountFlow
        val sql = koin.get<AppDataBase>().openHelper.writableDatabase
        assertFalse(flow.first())
        sql.execSQL("INSERT INTO RewardLogEntity (id, createTime, date, type, isModified) VALUES ('1', 0, '2026-01-01', 'CheckInTaskForDay', 1)")
        // A day check-in reward leaves the flag false, and the ClearTask row below turns it true.
        assertFalse(flow.first())
        sql.execSQL("INSERT INTO RewardLogEntity (id, createTime, date, type, isModified) VALUES ('2', 0, '2026-01-01', 'ClearTask', 1)")
        assertTrue(flow.first())
        // The sync push sends only the task-clearing types.
        sql.execSQL("UPDATE RewardLogEntity SET id = '00000000-0000-0000-0000-00000000000' || id")
        assertEquals(listOf(RewardType.ClearTask), rewardLogs.getRewardLogs(null, "").map { it.type })
    }
}
