package widgetaction

import app.model.TaskDifficulty
import app.model.TaskType
import app.widget.lookup.AldaZaKeys
import java.util.UUID

/** The click on a widget's task row: checks the task in through SingleTaskClickAction. */
fun taskClickAction(
    taskId: UUID,
    taskDifficulty: TaskDifficulty,
    checked: Boolean,
    dailyActionNum: Int,
    currentClocksNumber: Int,
    taskType: TaskType,
) = AldaZaKeys.createTaskState(taskId, taskDifficulty, checked, dailyActionNum, currentClocksNumber, taskType)
