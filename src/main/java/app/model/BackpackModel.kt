/*
 * Immutable backpack item: image string and resource ids, rarity, three stat buffs, creation
 * instant and consumable count.
 */
package app.model

import kotlin.time.Instant

data class BackpackModel(
    val id: Long,
    val name: Int,
    val type: Difficulty,
    val rarity: Rarity,
    val equipImage: String,
    val equipImageRes: Int,
    val equipImageModelRes: Int?,
    val explain: Int,
    val strengthBuff: Int,
    val agilityBuff: Int,
    val intelligenceBuff: Int,
    val createTime: Instant,
    val consumableCount: Int,
)
