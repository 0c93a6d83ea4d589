/*
 * Adapts the big list state use case into a lambda with a fixed date, ready to be fed by several
 * combined flows.
 */
package app.widget4

import app.model.FirstDayOfWeek
import app.model.GameCharacter
import app.model.Task
import app.model.TaskLog
import app.aldaza.TaskListBigWidgetState
import app.util.toDayOfWeek
import kotlinx.datetime.LocalDate

/**
 * Converts the stored first day of week with toDayOfWeek, and passes the other arguments on
 * unchanged.
 */
fun TaskListWidgetDependencies.taskListBigWidgetStateLoader(
    date: LocalDate
): suspend (List<Task>, List<TaskLog>, FirstDayOfWeek, GameCharacter?, Boolean) -> TaskListBigWidgetState =
    { tasks, taskLogs, firstDayOfWeek, gameCharacter, isVip ->
        createTaskListBigWidgetStateUseCase(
            date,
            tasks,
            taskLogs,
            firstDayOfWeek.toDayOfWeek(),
            gameCharacter,
            isVip
        )
    }
