/*
 * Holds one backpack item of a character: its difficulty, rarity, image, creation time, count and
 * sync state.
 */
package app.data.entity

import app.model.Difficulty
import app.model.Rarity
import kotlin.time.Instant

data class BackpackEntity(
    val id: Long,
    val type: Difficulty,
    val rarity: Rarity,
    val equipImage: String,
    val createTime: Instant,
    val consumableCount: Int,
    val lastSyncTime: Long?,
    val isModified: Boolean,
    val characterId: String
) {
  /**
   * Creates a new entry that is not yet synced, with a count of 1, no last sync time, and marked
   * as modified.
   */
  constructor(
      id: Long,
      type: Difficulty,
      rarity: Rarity,
      equipImage: String,
      createTime: Instant,
      characterId: String
  ) : this(id, type, rarity, equipImage, createTime, 1, null, true, characterId)
}
