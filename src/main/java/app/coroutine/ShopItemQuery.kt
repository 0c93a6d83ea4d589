/*
 * Picks one random shop item of a given rarity that the current character does not already own. It
 * reads the owned item ids from the backpack table, then builds a NOT IN query with one
 * placeholder per owned id. The matching rows are mapped to UI models. Both reads go through
 * Room's performSuspending, so the call must be made from a coroutine.
 */
package app.coroutine

import android.content.Context
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.model.Rarity
import app.data.entity.ShopItemEntity
import app.mapper.ItemToUiMapper
import dao.ownedItemIds
import dao.shopItemsOfRarity
import app.prefs.AppDatabaseHolder
import app.prefs.BackpackDao
import app.usecase.GetCharacterIdFlowUseCase
import app.flow6.t

class ShopItemQuery(
    private val backpackRepository: BackpackDao,
    private val shopItemEntityRepository: AppDatabaseHolder,
    private val shopItemMapper: ItemToUiMapper,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    context: Context,
) {
    /** Picks a random shop item of [rarity] that is not yet in the character's backpack. */
    suspend fun getAvailableItems(rarity: Rarity): ShopItemUi? {
        val characterId = getCharacterIdFlowUseCase.repository.characterIdFlow.t() ?: ""
        val backpackDao = backpackRepository.database.backpackDao()
        // Collecting into a set gives one entry per distinct owned id, and the set's size sets the
        // placeholder count below.
        val ownedSkillIds = (performSuspending(
            backpackDao.db, true, false,
            ownedItemIds(characterId, backpackDao, rarity),
        ) as Iterable<*>).toSet()
        val shopItemDao = shopItemEntityRepository.database.shopItemDao()
        val builder = StringBuilder()
        builder.append("SELECT * FROM SHOPITEMENTITY WHERE rarity = ? AND id NOT IN (")
        // appendPlaceholders writes one comma-separated "?" per owned id, for example "?,?,?" for
        // three ids, so the bound arguments must match that count.
        appendPlaceholders(builder, ownedSkillIds.size)
        // Rows whose type is 0 are left out whatever their rarity.
        builder.append(") AND type != 0")
        val query = builder.toString()
        val shopItems = performSuspending(
            shopItemDao.db, true, false,
            shopItemsOfRarity(query, shopItemDao, rarity, ownedSkillIds, 9),
        ) as Iterable<ShopItemEntity>
        // randomOrNull returns null when no row matches, for example when every item of that
        // rarity is already owned.
        return shopItems.map(transform = shopItemMapper::toItemUi).randomOrNull()
    }
}
