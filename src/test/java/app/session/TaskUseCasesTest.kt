/*
 * Exercises the task use cases against the database and logs reached through the global Koin
 * context: creating and editing tasks, switching a task between paused and normal with a recording
 * reminder, and deciding when a task counts as cleared. The dependencies are custom getters, so
 * each access asks Koin again rather than holding an instance across tests. Every test builds on
 * the shared template in given, and tearDown closes the database and stops Koin after each test so
 * that no rows or bindings carry over.
 */
package app.session

import app.melsaro.util.TaskReminder
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskIdAndNotificationInfo
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class TaskUseCasesTest {
    private val koin get() = GlobalContext.get()
    private val tasks get() = koin.get<TaskDao>()
    private val logs get() = koin.get<TaskLogRepository>()
    private val creator get() = koin.get<TaskCreator>()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Template task with a random id; createTask hands back a different id, so the tests use the
     * returned id and never given.id.
     */
    private val given = TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", torriViaId = null, bossImage = null)

    @Test
    fun createdTasksGetNewIdsNextSequenceAndLogsAndEditsAreLogged() = runBlocking {
        val first = creator.createTask(given)
        val second = creator.createTask(given)
        assertNotEquals(given.id, first)
        // Sequences start at 1 and rise by one for each created task, which holds only because
        // each test starts from an empty table.
        assertEquals(1L, tasks.getTaskById(first)!!.sequence)
        assertEquals(2L, tasks.getTaskById(second)!!.sequence)
        assertNotNull(tasks.getTaskById(first)!!.lastSyncTime)

        koin.get<EditTaskUseCase>()(tasks.getTaskById(first)!!.copy(title = "walk"))
        assertEquals("walk", tasks.getTaskById(first)!!.title)
        // The flow's order isn't relied on: sorting by enum ordinal makes the expected list (two
        // creations, then one edit) match however the rows arrive, given that CreateTask is
        // declared before EditTask.
        assertEquals(
            listOf(TaskLogType.CreateTask, TaskLogType.CreateTask, TaskLogType.EditTask),
            logs.allTaskLogs.first().map { it.logType }.sortedBy { it.ordinal },
        )
    }

    @Test
    fun pausingCancelsTheReminderAndResumingSetsIt() = runBlocking {
        val id = creator.createTask(given)
        val calls = mutableListOf<String>()
        // Only the by-id calls are recorded, so the expected list shows that pausing and resuming
        // go through cancelReminderById and scheduleReminderById; calls to the other two methods
        // would leave no trace.
        val reminder = object : TaskReminder {
            override fun cancelReminder(task: TaskIdAndNotificationInfo) {}
            override suspend fun cancelReminderById(id: UUID) { calls += "cancel" }
            override fun scheduleReminder(taskNotificationInfo: TaskIdAndNotificationInfo, source: String) {}
            override suspend fun scheduleReminderById(id: UUID, from: String) { calls += "schedule" }
        }
        val update = UpdateTaskStateUseCase(tasks, reminder)
        update(id, TaskStatus.Paused)
        assertEquals(TaskStatus.Paused, tasks.getTaskById(id)!!.status)
        update(id, TaskStatus.Normal)
        assertEquals(TaskStatus.Normal, tasks.getTaskById(id)!!.status)
        assertEquals(listOf("cancel", "schedule"), calls)
    }

    @Test
    fun aTaskEndsAfterItsDaySpanOrOnReachingItsCheckInDays() = runBlocking {
        val zone = TimeZone.UTC
        val checker = koin.get<TaskCompletionChecker>()
        // The task was created 31 days ago: a span of 30 days has run out and clears it, a span of
        // 31 has not yet, and a negative span never clears.
        val old = given.copy(createTime = Clock.System.now() - 31.days)
        assertFalse(checker.isCleared(creator.createTask(old.copy(taskClearCondition = ByDaySpan(31))), zone))
        assertTrue(checker.isCleared(creator.createTask(old.copy(taskClearCondition = ByDaySpan(30))), zone))
        assertFalse(checker.isCleared(creator.createTask(old.copy(taskClearCondition = ByDaySpan(-1))), zone))

        val id = creator.createTask(given.copy(taskClearCondition = ByTotalDays(2)))
        // Check-ins with a count of 0 don't count toward ByTotalDays: after Jan 1 (count 1) and
        // Jan 2 (count 0) only one day counts, so the goal of 2 is met only when Jan 3 adds a
        // second counted day.
        val log = TaskLog(UUID.randomUUID(), id, TaskLogType.CheckInForDate, completeTaskForDate = LocalDate(2026, 1, 1), checkInCount = 1, characterId = "a")
        logs.insertTaskLog(log)
        logs.insertTaskLog(log.copy(completeTaskForDate = LocalDate(2026, 1, 2), checkInCount = 0))
        assertFalse(checker.isCleared(id, zone))
        logs.insertTaskLog(log.copy(completeTaskForDate = LocalDate(2026, 1, 3)))
        assertTrue(checker.isCleared(id, zone))
        // An id with no stored task is reported as not cleared rather than failing.
        assertFalse(checker.isCleared(UUID.randomUUID(), zone))
    }
}
