/*
 * Screen state holding the persistent list of completed-task rows, in display order.
 */
package app.completetask

import kotlinx.collections.immutable.PersistentList

data class CompleteTaskListScreenState(
  val data: PersistentList<CompleteTaskItemUiModel>
)
