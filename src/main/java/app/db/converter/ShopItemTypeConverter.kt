package app.db.converter

import app.model.ShopItemType

/** The shop item type stored under [id], or null when no type has it. */
fun toShopItemType(id: Int): ShopItemType? = ShopItemType.entries.find { it.id == id }
