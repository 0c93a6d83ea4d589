/*
 * Immutable state for the large task-list widget: an optional game character, the task rows and a
 * VIP flag.
 */
package app.aldaza

import app.model.GameCharacter
import app.model.PresetCharacters
import kotlinx.collections.immutable.ImmutableList
import immutable.vector.ItemVector

/**
 * Both list widget states hold rows in an ImmutableList.
 */
data class TaskListBigWidgetState(
  val gameCharacter: GameCharacter?,
  val tasks: ImmutableList<AldaZaListItem>,
  val isVip: Boolean,
) {
  companion object {
    /**
     * Preview with the preset male character, no rows and VIP on.
     */
    val PREVIEW = TaskListBigWidgetState(
      gameCharacter = PresetCharacters.presetMale,
      tasks = ItemVector.EMPTY,
      isVip = true,
    )
  }
}
