/*
 * Identifies a backpack by its numeric id paired with a character id.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class BackpackKey(
    val id: Long,
    val characterId: String
)
