/*
 * Item rarities, ids rising 1 to 5, serialized by entry name; the companion maps a stored id back
 * to its rarity.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("studio.melsaro.data.model.Rarity")
enum class Rarity(val id: Int) {
    Ordinary(1), Uncommon(2), Rare(3), Myth(4), Immortal(5);

    companion object {
        /**
         * Searches the five entries by id, so an id outside 1..5, such as 0, gives null.
         */
        fun fromId(id: Int): Rarity? = entries.find { it.id == id }

        // The names the database code calls it by.
        fun fromValue(id: Int): Rarity? = fromId(id)
        fun findById(id: Int): Rarity? = fromId(id)
        fun findRarityById(id: Int): Rarity? = fromId(id)
    }
}
