/*
 * Wraps the small list use case's collectCheckInTasks in a lambda with a fixed date.
 */
package app.widget4

import app.model.FirstDayOfWeek
import app.model.Task
import app.model.TaskLog
import app.aldaza.TaskListSmallWidgetState
import app.util.toDayOfWeek
import kotlinx.datetime.LocalDate

/**
 * Unlike the big list, this passes no character, and it converts the first day of week with
 * toDayOfWeek.
 */
fun TaskListSmallWidgetStateUseCase.taskListSmallWidgetStateLoader(
    date: LocalDate
): suspend (List<Task>, List<TaskLog>, FirstDayOfWeek, Boolean) -> TaskListSmallWidgetState =
    { tasks, taskLogs, firstDayOfWeek, isVip ->
        collectCheckInTasks(
            date,
            tasks,
            taskLogs,
            firstDayOfWeek.toDayOfWeek(),
            isVip
        )
    }
