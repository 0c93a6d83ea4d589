/*
 * Immutable row value for a task list, carrying a task's identity, completion flag, ordering
 * sequence, type, difficulty and counters.
 */
package app.aldaza

import app.model.TaskDifficulty
import app.model.TaskType
import java.util.UUID
import kotlin.time.Instant

data class AldaZaListItem(
  val id: UUID,
  val taskDifficulty: TaskDifficulty,
  val checked: Boolean,
  val title: String,
  val sequence: Long,
  val taskType: TaskType,
  val createTime: Instant,
  val currentClocksNumber: Int,
  val dailyActionNum: Int,
)
