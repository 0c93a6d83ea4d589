/*
 * Holds the database holder and item mapper that SwitchFlow case 0 hands to its collector.
 */
package app.coroutine

import app.mapper.ItemToUiMapper
import app.prefs.AppDatabaseHolder

class ShopItemSource(
    val shopItemEntityRepository: AppDatabaseHolder,
    val shopItemMapper: ItemToUiMapper,
)
