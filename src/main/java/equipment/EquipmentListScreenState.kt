/*
 * Immutable snapshot of the equipment list screen.
 */
package equipment

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import app.model.GameCharacter

/**
 * Every property has a default, so the no-argument call gives an empty list and null fields.
 */
data class EquipmentListScreenState(
    val items: PersistentList<EquipmentItem> = persistentListOf(),
    val rarity: Int? = null,
    val suiteNumber: Long? = null,
    val characters: GameCharacter? = null
)
