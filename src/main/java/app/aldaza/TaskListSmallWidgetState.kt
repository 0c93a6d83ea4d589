/*
 * Immutable state for the small task-list widget, holding only task rows and a VIP flag.
 */
package app.aldaza

import kotlinx.collections.immutable.ImmutableList
import immutable.vector.ItemVector

data class TaskListSmallWidgetState(
  val tasks: ImmutableList<AldaZaListItem>,
  val isVip: Boolean,
) {
  companion object {
    /**
     * Preview with no rows and VIP on.
     */
    val PREVIEW = TaskListSmallWidgetState(
      tasks = ItemVector.EMPTY,
      isVip = true,
    )
  }
}
