package app.aldaza

import app.model.TaskDifficulty
import app.model.TaskStatus
import app.model.TaskType
import java.util.UUID
import studio.melsaro.data.model.AppWidgetBackground

/**
 * The single-task state under the names SingleAldaZaStateFactory passes (it passes them by name, so
 * the order is free): subtitle, icon, status, checked today, the check-ins and the daily most.
 */
fun SingleAldaZaState(
  subtitle: String?,
  title: String,
  icon: Int?,
  status: TaskStatus,
  taskType: TaskType,
  taskDifficulty: TaskDifficulty,
  taskId: UUID,
  isCheckInForToday: Boolean,
  currentCheckInCount: Int,
  maxCheckInCount: Int,
  background: AppWidgetBackground,
) = SingleAldaZaState(
  title = title, description = subtitle, image = icon, taskStatus = status, widgetBackground = background,
  taskId = taskId, taskType = taskType, taskDifficulty = taskDifficulty, checked = isCheckInForToday,
  currentClocksNumber = currentCheckInCount, dailyActionNum = maxCheckInCount,
)
