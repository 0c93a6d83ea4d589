/*
 * Shop item with string-resource name and explanation, image name, rarity, difficulty type and
 * stat buffs.
 */
package app.model

import androidx.annotation.StringRes

data class ShopItem(
    val id: Long,
    @StringRes
    val explain: Int,
    val imageName: String,
    @StringRes
    val name: Int,
    val rarity: Rarity,
    val type: Difficulty,
    val strengthBuff: Int,
    val agilityBuff: Int,
    val intelligenceBuff: Int,
)
