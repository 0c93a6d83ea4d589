package app.session

import app.character.DBUtil
import app.db.query.TaskLogQuery
import app.db.query.TaskQueries
import app.melsaro.util.DateUtils
import app.model.DayOfWeek
import app.model.DaysPerMonth
import app.model.DaysPerWeek
import app.model.EveryDay
import app.model.EveryWeek
import app.model.TaskIdAndFrequency
import app.model.TaskProgress
import app.model.TaskStatus
import app.util.dayOfWeekIn
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus

// The task progress use case the check-in names is the one the definitions build.
typealias GetTaskProgressForDateUseCase = TaskProgressDependencies

/**
 * The character's progress on [date]: of the normal tasks created by the end of that day and due
 * on it, how many have a finished check-in that day (each task counted once).
 */
suspend fun TaskProgressDependencies.getTaskProgress(date: LocalDate): TaskProgress {
    val characterId = getCharacterIdFlowUseCase.repository.characterIdFlow.first() ?: return TaskProgress(0, 0)
    val zone = TimeZone.currentSystemDefault()
    val taskQueries = taskRepository.database.taskQueries()
    val endOfDay = date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(zone)
    @Suppress("UNCHECKED_CAST")
    val tasks = DBUtil.performSuspending(taskQueries.db, true, false, TaskQueries(taskQueries, endOfDay, characterId)) as List<TaskIdAndFrequency>
    val due = tasks.filter { it.status == TaskStatus.Normal && isDue(it, date, zone) }.map { it.id }
    val logDao = taskLogRepository.database.taskLogDao()
    @Suppress("UNCHECKED_CAST")
    val checkedIn = DBUtil.performSuspending(logDao.db, true, false, TaskLogQuery(characterId, logDao, date)) as List<UUID>
    return TaskProgress(due.toSet().intersect(checkedIn.toSet()).size, due.size)
}

/**
 * Daily tasks are due every day, weekly ones on their weekdays; "n days a week/month" tasks while
 * their check-ins in that week (from Sunday) or month stay below n.
 */
private suspend fun TaskProgressDependencies.isDue(task: TaskIdAndFrequency, date: LocalDate, zone: TimeZone): Boolean =
    when (val frequency = task.taskFrequency) {
        is EveryDay -> true
        is EveryWeek -> date.dayOfWeekIn(zone) in frequency.weekdays
        is DaysPerWeek -> taskLogRepository.clearLogs(task.id, DateUtils.weekDateRange(date, DayOfWeek.Sunday, zone)) < frequency.totalDayCount
        is DaysPerMonth -> taskLogRepository.clearLogs(task.id, DateUtils.monthDateRange(date, zone)) < frequency.totalDayCount
        else -> false
    }
