package app.aldaza

import immutable.list.ItemList
import immutable.vector.ItemVector

data class TaskListSmallWidgetState(
  val tasks: ItemList<AldaZaListItem>,
  val isVip: Boolean,
) {
  companion object {
    /**
     * The preview uses an empty list and isVip true.
     */
    val PREVIEW = TaskListSmallWidgetState(
      tasks = ItemVector.EMPTY,
      isVip = true,
    )
  }
}
