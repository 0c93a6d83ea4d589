/*
 * Small immutable pairing of an image value and a title with a task's UUID.
 */
package app.aldaza

import java.util.UUID

data class SimpleTask(
  val image: Int,
  val title: String,
  val taskId: UUID,
)
