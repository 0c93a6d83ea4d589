package app.coroutine

/** The shop item as the chest and shop show it, under the name ShopItemQuery gives it. */
typealias ShopItemUi = app.model.ShopItem
