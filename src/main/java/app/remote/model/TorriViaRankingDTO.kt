/*
 * Serializable ranking record for one user. It holds required ids, nicknames, rank, total damage,
 * gender and validity flag, plus equipment slot strings and eye, body and hair ids that may be
 * null.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TorriViaRankingDTO(
    val id: Long,
    val userId: Long,
    val nickName: String,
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
    val bodyId: Long?,
    val hairId: Long?,
){
    companion object {
        
    }
}
