package app.helper

import app.data.entity.ShopItemEntity
import app.prefs.AppDatabaseHolder
import logging.Logger2

// The character creation's and the user refresh's calls in the forms another version names them.

/** The preset names (the names a random nickname is drawn from), under the name the name review uses. */
typealias HasJoinedTorriViaUseCase = StringListFilter

suspend operator fun StringListFilter.invoke(baseElements: List<String>): List<String> = loadFilteredStrings(baseElements)

/** The shop items of [ids], in that order; ids with no item are left out. */
suspend fun AppDatabaseHolder.getShopItems(ids: LongArray): List<ShopItemEntity> =
    ids.toList().mapNotNull { database.shopItemDao().findById(it) }

fun Logger2.verbose(message: () -> String) = c(2, message(), null)
