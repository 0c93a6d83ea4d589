package app.aldaza

import app.model.TaskDifficulty
import app.model.TaskType
import java.util.UUID
import kotlin.time.Instant

/** A list row under the names the small-list loader passes (it passes them by name, so the order is free). */
fun AldaZaListItem(
  taskName: String,
  taskId: UUID,
  taskDifficulty: TaskDifficulty,
  isFinished: Boolean,
  sequence: Long,
  taskType: TaskType,
  taskCreateTime: Instant,
  checkInCount: Int,
  mostFinishTimesPerDay: Int,
) = AldaZaListItem(
  id = taskId, taskDifficulty = taskDifficulty, checked = isFinished, title = taskName, sequence = sequence,
  taskType = taskType, createTime = taskCreateTime, currentClocksNumber = checkInCount, dailyActionNum = mostFinishTimesPerDay,
)

/** A list row under the names the big-list loader passes. */
fun AldaZaListItem(
  taskId: UUID,
  title: String,
  taskDifficulty: TaskDifficulty,
  sequence: Long,
  isCheckInForToday: Boolean,
  checkInCount: Int,
  maxCheckInCount: Int,
  taskType: TaskType,
  createdTime: Instant,
) = AldaZaListItem(
  id = taskId, taskDifficulty = taskDifficulty, checked = isCheckInForToday, title = title, sequence = sequence,
  taskType = taskType, createTime = createdTime, currentClocksNumber = checkInCount, dailyActionNum = maxCheckInCount,
)
