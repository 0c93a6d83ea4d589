/*
 * Builds equipment screen state by combining a character, a filter and the shop items observed
 * through the DAO. On each emission from any of the three, every entity is mapped by
 * shopItemMapper, then by backpackMapper with the character, and is kept only if the filter
 * matches the result. It is exposed as a StateFlow that starts empty and starts collecting on its
 * first subscriber.
 */
package equipment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.mapper.ItemToUiMapper
import app.mapper.ShopItemMapper
import model.DefaultGameCharacter
import repository.ShopItemEntityRepository
import app.helper.ModelDrawableResolver

/**
 * [ViewModel] for the equipment list screen.
 */
internal class EquipmentListViewModel(
    shopItemEntityRepository: ShopItemEntityRepository,
    shopItemMapper: ItemToUiMapper,
    backpackMapper: ShopItemMapper,
    createEquipmentResourceFromNameUseCase: ModelDrawableResolver
) : ViewModel() {

    private val shopItemMapper = shopItemMapper
    private val backpackMapper = backpackMapper

    /**
     * Declared without an initializer, so the init block must assign it exactly once.
     */
    val state: StateFlow<EquipmentListScreenState>

    init {
        // combine waits until each source has emitted once. These state flows emit their initial
        // values at once, so the first real state waits for the DAO's first list.
        val filterF = MutableStateFlow(EquipmentFilter())
        val characterF = MutableStateFlow(DefaultGameCharacter)
        val shopItemsF = shopItemEntityRepository.database.shopItemEntityDao().observeAll()
        // the character selection, the stored shop items and the filter together make up the screen state
        state = combine(characterF, shopItemsF, filterF) { character, shopItems, filter ->
            EquipmentListScreenState(
                items = shopItems
                    .map { entity -> backpackMapper.map(shopItemMapper.map(entity), character) }
                    .filter { filter.matches(it) }
                    .toPersistentList()
            )
        }.stateIn(
            viewModelScope, SharingStarted.Lazily, EquipmentListScreenState(items = persistentListOf(), characters = null)
        )
    }
}
