/*
 * Exercises the task log repository against the database from the Koin graph. One test inserts
 * four check-ins of a single task and reads them back through the streak, per-day, per-character
 * and date-range queries. It then deletes by date range, and finally deletes all of the task's
 * logs. tearDown closes the database before stopping Koin, because the getter-based lookup needs a
 * running context.
 */
package app.prefs

import app.model.TaskLog
import app.model.TaskLogType
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class TaskLogRepositoryTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    private val task = UUID.fromString("00000000-0000-0000-0000-000000000001")

    private fun day(d: Int) = LocalDate(2026, 1, d)

    @Test
    fun checkInsAreStoredUnderNewIdsAndReadByDayStreakAndRange() = runBlocking {
        val logs = koin.get<TaskLogRepository>()
        val given = TaskLog(UUID.randomUUID(), task, TaskLogType.CheckInForDate, completeTaskForDate = day(1), checkInCount = 1, characterId = "a")
        val stored = logs.insertTaskLog(given)
        // insertTaskLog gives the row a fresh id, so later lookups must use the returned log's id.
        assertNotEquals(given.id, stored.id)
        assertEquals(listOf(stored.id), logs.allTaskLogs.first().map { it.id })
        for (d in listOf(2, 3, 5)) logs.insertTaskLog(given.copy(completeTaskForDate = day(d)))

        // Days 1, 2 and 3 are consecutive and day 5 stands alone, so the longest run is 3.
        assertEquals(3L, logs.getLongestStreak(task))
        assertTrue(logs.hasLogOnDate(task, day(5)))
        assertFalse(logs.hasLogOnDate(task, day(4)))
        assertEquals(1, logs.observeLogsOnDate("a", day(2)).first().size)
        assertEquals(0, logs.observeLogsOnDate("b", day(2)).first().size)
        assertEquals(listOf(day(1), day(2), day(3), day(5)), logs.getTaskLogs(null, "a").map { it.completeTaskForDate }.sortedBy { it })

        // The range is inclusive at both ends: days 2, 3 and 5 match, and day 1 does not.
        val between = logs.observeLogsBetween("a", day(2), day(5))
        assertEquals(3, between.first().size)
        logs.deleteTaskLogs(task, day(1)..day(2))
        // Calling first() on the same flow after the delete reads only the rows left, days 3 and
        // 5.
        assertEquals(listOf(day(3), day(5)), between.first().map { it.checkInDate }.sortedBy { it })
        logs.deleteTaskLogs(task, null)
        assertEquals(emptyList<TaskLog>(), logs.allTaskLogs.first())
    }
}
