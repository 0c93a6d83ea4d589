/*
 * Record of a customization owned by a character, with creation time and sync fields.
 */
package app.data.entity

import kotlin.time.Instant

data class OwnedCharacterCustomizationEntity(
    val characterCustomizationId: Long,
    val createTime: Instant,
    val isModified: Boolean,
    val lastSyncTime: Long?,
    val characterId: String
)
