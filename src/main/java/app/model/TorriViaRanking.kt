/*
 * Holds one ranking row: user identity, rank and total damage, plus gender, the gear equipped in
 * each slot, and the hair, eye and body parts.
 */
package app.model

import studio.melsaro.data.model.Gender

data class TorriViaRanking(
    val id: Long,
    val userId: Long,
    val nickName: String,
    val ranking: Long,
    val totalDamage: Long,
    val gender: Gender,
    val equippedHeadwear: Head,
    val equippedUpperwear: TopCard,
    val equippedLowerwear: Bottom,
    val equippedLeftweapon: LeftHand,
    val equippedRightweapon: RightHandCard,
    val equippedBackjewelry: Back,
    val hair: HairPart,
    val eye: EyePart,
    val body: BodyPart,
)
