/*
 * Holds an item's title, image, rarity, buffs, count and equipped flag; displayImage returns
 * image, itself nullable, unless equipped.
 */
package studio.melsaro.ui

import app.model.Difficulty
import app.model.Rarity

data class Item(
    val id: Long,
    val title: Int,
    val image: String?,
    val imageRes: Int,
    val rarity: Rarity,
    val explain: Int,
    val strengthBuff: Int,
    val agilityBuff: Int,
    val intelligenceBuff: Int,
    val count: Int,
    val type: Difficulty,
    val isEquipped: Boolean,
) {
    // Equipped items show no image.
    fun displayImage(): String? = if (isEquipped) null else image
}
