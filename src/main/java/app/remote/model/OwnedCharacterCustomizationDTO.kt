/*
 * Serializable record of a customization owned by a character, with a nullable last sync time.
 */
package app.remote.model

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class OwnedCharacterCustomizationDTO(
    val characterCustomizationId: Long,
    val characterId: String,
    val createTime: Instant,
    val lastSyncTime: Long?,
)
