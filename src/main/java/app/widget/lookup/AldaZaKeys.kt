package app.widget.lookup

import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import app.model.TaskDifficulty
import app.model.TaskType
import java.util.UUID
import studio.melsaro.appWidget.action.SingleTaskClickAction

/**
 * The parameters of a widget's task click, read back by SingleTaskClickAction (the Java form of
 * this class, AldaZaKeys.java, builds them through Glance's final classes, which Java can't name
 * under these names).
 */
object AldaZaKeys {
    @JvmField val appWidgetIdKey = ActionParameters.Key<Int>("appWidgetId")
    @JvmField val taskIdKey = ActionParameters.Key<UUID>("taskIdKey")
    @JvmField val taskTypeKey = ActionParameters.Key<TaskType>("taskTypeKey")
    @JvmField val taskDifficultyKey = ActionParameters.Key<TaskDifficulty>("taskDifficultyKey")
    @JvmField val isCompleteKey = ActionParameters.Key<Boolean>("isCompleteKey")
    @JvmField val dailyActionNumKey = ActionParameters.Key<Int>("dailyActionNumKey")
    @JvmField val currentActionNumKey = ActionParameters.Key<Int>("currentActionNumKey")

    /** A click that checks the task in; appWidgetIdKey is not set here. */
    @JvmStatic
    fun createTaskState(
        taskId: UUID,
        taskDifficulty: TaskDifficulty,
        checked: Boolean,
        dailyActionNum: Int,
        currentClocksNumber: Int,
        taskType: TaskType,
    ): Action = actionRunCallback<SingleTaskClickAction>(
        actionParametersOf(
            taskIdKey to taskId,
            taskDifficultyKey to taskDifficulty,
            isCompleteKey to checked,
            dailyActionNumKey to dailyActionNum,
            currentActionNumKey to currentClocksNumber,
            taskTypeKey to taskType,
        )
    )
}
