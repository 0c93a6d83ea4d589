/*
 * Turns a widget record and one day's task logs into the state shown by the single-task widget. It
 * looks up the bound task by id and returns a fixed preview if there is none. Otherwise it works
 * out the done status and check-in count from the matching log.
 */
package app.widget4

import app.melsaro.util.ResourceProvider
import app.helper.DrawableResolver
import app.model.AppWidget
import app.model.TaskDifficulty
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.model.TaskType
import app.prefs.TaskDao
import app.aldaza.SingleAldaZaState
import java.util.UUID
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.AppWidgetBackground

class SingleAldaZaStateFactory(
    val taskRepository: TaskDao,
    val resourceProvider: ResourceProvider,
    val getDrawableResByNameUseCase: DrawableResolver
) {
    /**
     * Suspends for the task lookup. When the widget has no background set, or in preview, a random
     * background is picked on each call, so repeated calls can give different states.
     */
    suspend operator fun invoke(
        appWidget: AppWidget,
        tasks: List<TaskLog>
    ): SingleAldaZaState {
        val taskId = appWidget.taskId
        val task = taskId?.let { taskRepository.getTaskById(it) }
        // Without a bound task, a preview state is shown
        return if (taskId == null || task == null) SingleAldaZaState(
            title = resourceProvider.getString(R.string.single_task_widget_preview_title),
            subtitle = resourceProvider.getString(R.string.single_task_widget_preview_description),
            icon = R.drawable.moon,
            status = TaskStatus.Normal,
            taskType = TaskType.Strength,
            taskDifficulty = TaskDifficulty.Easy,
            taskId = SingleAldaZaState.PREVIEW.taskId,
            isCheckInForToday = false,
            currentCheckInCount = 0,
            maxCheckInCount = 1,
            background = AppWidgetBackground.entries.random()
        ) else run {
            // The bound task's log of the day. None means not done and a count of 0.
            val taskLog = tasks.firstOrNull { it.taskId == taskId }
            // Counts as done only for a CheckInForDate log with at least one check-in. For
            // example, a log of another type with count 2 is not done, yet its count of 2 is still
            // shown.
            val isCheckInForToday =
                taskLog != null && taskLog.logType == TaskLogType.CheckInForDate && taskLog.checkInCount >= 1
            val checkInCount =
                taskLog?.checkInCount ?: 0
            // The running icon is used when no drawable id results from the task's icon name.
            val drawableRes = task.icon?.let {
                getDrawableResByNameUseCase.findDrawableId(it)
            } ?: R.drawable.running
            SingleAldaZaState(
                title = task.title,
                subtitle = task.subTitle,
                icon = drawableRes,
                status = task.status,
                taskId = taskId,
                taskType = task.taskType,
                taskDifficulty = task.taskDifficulty,
                isCheckInForToday = isCheckInForToday,
                currentCheckInCount = checkInCount,
                maxCheckInCount = task.checkInCountEveryDay,
                background = appWidget.background ?: AppWidgetBackground.entries.random()
            )
        }
    }
}
