/*
 * Plain serializable data holder for a character's identity, stats and equipped items, with no
 * behavior of its own.
 */
package app.remote.model

import kotlinx.serialization.Serializable

/**
 * The serialization plugin derives the serializer from this constructor; no property has a
 * default, so by default every one, nullable ones included, is required when decoding.
 */
@Serializable
public data class CharacterDTO(
    public val characterId: String,
    public val isNameValid: Boolean,
    public val name: String,
    public val gender: Int,
    public val level: Int,
    public val health: Long,
    public val maxHealth: Long,
    public val experience: Long,
    public val gemstone: Long,
    public val strength: Float,
    public val agility: Float,
    public val intelligence: Float,
    public val equippedModel: String,
    public val equippedHeadwear: String?,
    public val equippedUpperwear: String,
    public val equippedLowerwear: String,
    public val equippedLeftweapon: String?,
    public val equippedRightweapon: String?,
    public val equippedBackjewelry: String?,
    public val lastSyncTime: Long?,
    public val eyeId: Long?,
    public val bodyId: Long?,
    public val hairId: Long?
)
