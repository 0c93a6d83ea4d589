package app.remote.model

import kotlinx.serialization.Serializable
import time.Timestamp

/**
 * Only lastSyncTime may be null, and no property has a default.
 */
@Serializable
data class OwnedCharacterCustomizationDTO(
    val characterCustomizationId: Long,
    val characterId: String,
    val createTime: Timestamp,
    val lastSyncTime: Long?,
)
