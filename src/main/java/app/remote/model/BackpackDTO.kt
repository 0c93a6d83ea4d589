/*
 * Carries one backpack entry for remote sync: a product, its count, the sync time and the
 * character.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class BackpackDTO(
    val productId: Long,
    val count: Int,
    val lastSyncTime: Long?,
    val characterId: String,
)
