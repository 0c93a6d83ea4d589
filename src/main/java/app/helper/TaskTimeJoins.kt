package app.helper

import androidx.room.util.performSuspending
import app.db.query.TaskQueries2
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

// The names TaskOrderCalculator and TaskDueTextUseCase read a task's end by.

fun LocalDateTime.date(): LocalDate = date

/** When the task was cleared, by its ClearTask log (TaskQueries2 kind 15); null without one. */
suspend fun TaskLogRepository.latestCompleteTimeByTask(taskId: UUID): Instant? =
    performSuspending(database, true, false, TaskQueries2(this, taskId, 15)) as Instant?

/** The task's own end time (TaskQueries2 kind 7); null while it runs. */
suspend fun TaskDao.getOneTimeTaskCompletedTime(taskId: UUID): Instant? =
    performSuspending(database, true, false, TaskQueries2(this, taskId, 7)) as Instant?

val TaskLogRepository.databaseQueries: TaskLogRepository get() = this

val TaskDao.databaseQueries: TaskDao get() = this

suspend fun TaskLogRepository.getTaskLastProgressTime(taskId: UUID): Instant? = latestCompleteTimeByTask(taskId)

suspend fun TaskDao.getTaskLastProgressTime(taskId: UUID): Instant? = getOneTimeTaskCompletedTime(taskId)
