package app.session

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.melsaro.util.TaskReminder
import app.model.TaskDefaults
import app.model.TaskIdAndNotificationInfo
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskUseCasesTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDataBase::class.java)
        .build()
    private val tasks = TaskDao(db)
    private val logs = TaskLogRepository(db)

    @After
    fun close() = db.close()

    private val given = TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", torriViaId = null, bossImage = null)

    @Test
    fun createdTasksGetNewIdsNextSequenceAndLogsAndEditsAreLogged() = runBlocking {
        val creator = TaskCreator(logs, tasks)
        val first = creator.createTask(given)
        val second = creator.createTask(given)
        assertNotEquals(given.id, first)
        assertEquals(1L, tasks.getTaskById(first)!!.sequence)
        assertEquals(2L, tasks.getTaskById(second)!!.sequence)
        assertNotNull(tasks.getTaskById(first)!!.lastSyncTime)

        EditTaskUseCase(logs, tasks)(tasks.getTaskById(first)!!.copy(title = "walk"))
        assertEquals("walk", tasks.getTaskById(first)!!.title)
        assertEquals(
            listOf(TaskLogType.CreateTask, TaskLogType.CreateTask, TaskLogType.EditTask),
            logs.allTaskLogs.first().map { it.logType }.sortedBy { it.ordinal },
        )
    }

    @Test
    fun pausingCancelsTheReminderAndResumingSetsIt() = runBlocking {
        val id = TaskCreator(logs, tasks).createTask(given)
        val calls = mutableListOf<String>()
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
}
