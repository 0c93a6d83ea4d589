package app.data.entity

import app.time.Timestamp

/**
 * Has the same sync fields as OwnedBadgeEntity, and characterId is a String here.
 */
data class OwnedCharacterCustomizationEntity(
    val characterCustomizationId: Long,
    val createTime: Timestamp,
    val isModified: Boolean,
    val lastSyncTime: Long?,
    val characterId: String
)
