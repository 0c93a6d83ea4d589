/*
 * Ranking row for one user in a challenge, with rank, total damage, nickname and appearance.
 */
package app.data.entity

/**
 * Every equipped slot and the eye, hair and body ids are nullable, so a row may carry no
 * appearance data.
 */
data class TorriViaRankingEntity(
    val id: Long,
    val userId: Long,
    val nickName: String,
    val challengeId: Long,
    val ranking: Long,
    val totalDamage: Long,
    val gender: Int,
    val equippedModel: String?,
    val equippedHeadwear: String?,
    val equippedUpperwear: String?,
    val equippedLowerwear: String?,
    val equippedLeftweapon: String?,
    val equippedRightweapon: String?,
    val equippedBackjewelry: String?,
    val isNickNameValid: Boolean,
    val userNickName: String,
    val eyeId: Long?,
    val hairId: Long?,
    val bodyId: Long?
)
