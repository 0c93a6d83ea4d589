/*
 * Builds the main screen's state by merging a small local state with four repository flows:
 * backpack items, the character, today's task progress and the current challenge. The local state
 * holds the selected tab and the hide-game-content flag, written by changeTab and by a collector
 * started in init. The combining lambda groups items into one page per category, marks equipped
 * items, picks the visible tabs and parses the challenge color. The result is shared as a
 * StateFlow in viewModelScope, starting from initialMainScreenUiState.
 */
package app.home

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge.TorriViaHolder
import app.character.usecase.ShopItemProvider
import kotlinx.collections.immutable.ImmutableList
import app.collections.persistent.GlobalDataHolder
import app.collections.util.toImmutableList
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.events.AppEventsHolder
import app.flow2.TipsLambda
import app.flow3.GetTaskRepositoryUseCase
import app.flow6.CombinedFlow
import kotlinx.coroutines.flow.Flow
import app.flow6.FlowUtils
import app.flow6.FlowWrapper
import app.flow6.SharingStart
import kotlinx.coroutines.flow.StateFlow
import app.graphics.ColorValues
import app.model.BackpackModel
import app.model.TorriVia
import app.model.Difficulty
import app.model.GameCharacter
import app.model.TabType
import app.model.TaskProgress
import app.session.TaskProgressDependencies
import app.store.BackpackScreenState
import studio.melsaro.ui.Item
import studio.melsaro.ui.StorePageItem
import app.text.Strings
import app.usecase.CharacterRepositoryHolderC
import app.usecase.GetCharacterIdFlowUseCase
import app.helper.HideGameContentStore
import app.helper.UserFlowSource

/**
 * Only isVipFlowUseCase, countTaskByStatusUseCase and getCharacterIdFlowUseCase are kept as
 * properties; the other dependencies are read only while the properties below are initialized.
 */
class MainScreenViewModel(
    getCharacterFlowUseCase: CharacterRepositoryHolderC,
    getBackpackModelListFlowUseCase: ShopItemProvider,
    getTaskProgressForDateUseCase: TaskProgressDependencies,
    private val isVipFlowUseCase: UserFlowSource,
    private val countTaskByStatusUseCase: GetTaskRepositoryUseCase,
    shouldHideGameContentUseCase: HideGameContentStore,
    getCurrentTorriViaFlowUseCase: TorriViaHolder,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) : ViewModel() {
    /**
     * Both changeTab and the hide-content collector write here through update with copy, so each
     * changes only its own field. Game content counts as shown until the store emits.
     */
    private val _uiState =
        FlowUtils.mutableStateFlow<TempState>(
            TempState(
                homeBottomTab = TabType.default,
                hideGameContent = false
            )
        )

    /**
     * This block must stay after _uiState, since property initializers and init blocks run in
     * declaration order and the collector writes to _uiState. The upstream hide flag is collected
     * on AppEventsHolder.context.
     */
    init {
        // 在 viewModelScope 中收集隐藏游戏内容的状态
        FlowUtils.launchIn(
            FlowUtils.flowOn(
                shouldHideGameContentUseCase.hideGameContent.onEach { hide -> _uiState.update { it.copy(hideGameContent = hide) } },
                AppEventsHolder.context
            ),
            viewModelScope
        )
    }

    private val _event = FlowUtils.mutableSharedFlow<Message>()
    /**
     * Only this class holds the mutable flow; outside code receives messages through this wrapper.
     */
    val event = FlowWrapper(_event)

    /**
     * The lambda receives the five values untyped, in array order, so each cast below must match
     * its position in the array or a ClassCastException is thrown. The three repository flows
     * first pass through transformLatest with a TipsLambda built from their use case.
     */
    val uiState: StateFlow<MainScreenUiState?> =
        FlowUtils.stateIn(
            CombinedFlow(
                arrayOf<Flow<*>>(
                    _uiState,
                    FlowUtils.transformLatest(
                        getBackpackModelListFlowUseCase.repository.dataSource.itemsFlow,
                        TipsLambda(null, getBackpackModelListFlowUseCase, 25)
                    ),
                    getCharacterFlowUseCase.repository.characterFlow,
                    FlowUtils.transformLatest(
                        getTaskProgressForDateUseCase.repository.dataSource.flow,
                        TipsLambda(null, getTaskProgressForDateUseCase, 8)
                    ),
                    FlowUtils.transformLatest(
                        getCurrentTorriViaFlowUseCase.repository.dataSource.flow,
                        TipsLambda(null, getCurrentTorriViaFlowUseCase, 28)
                    )
                )
            ) { state, backpack, character, progress, challenge ->
                val tempState = state as TempState
                @Suppress("UNCHECKED_CAST")
                val list = backpack as ImmutableList<BackpackModel>
                val profile = character as GameCharacter
                val todayTaskProgress = progress as TaskProgress
                // The challenge may be null, which later gives a null top-bar color.
                val currentTorriVia = challenge as TorriVia?

                // 按类型对 shopList 进行分组
                val shopListMap = list.groupBy { it.type }
                // A page is added for every Difficulty entry in enum order, even with no items of
                // that type; such pages get GlobalDataHolder.EMPTY. With items only of type Head,
                // every other page is empty.
                val storePageItems = buildList {
                    Difficulty.entries.forEach { type ->
                        // 将 BackpackModel 转换为 Item 对象
                        val items = shopListMap[type]?.map { shopItem ->
                            // 检查当前物品是否已经装备
                            val isEquipped = shopItem.equipImage == when(type) {
                                // Each category compares the item's equipImage with the name of
                                // the profile slot this branch picks; any category reaching else
                                // compares with null, so such an item counts as equipped only when
                                // its equipImage is null.
                                Difficulty.Head -> profile.head.name
                                Difficulty.Hands -> profile.rightHand.name
                                Difficulty.Feet -> profile.leftHand.name
                                Difficulty.Bottoms -> profile.bottom.name
                                Difficulty.Top -> profile.top.name
                                Difficulty.Other -> profile.back.name
                                else -> null // 非装备类别
                            }

                            // Fields are copied one to one, except that countBuff becomes
                            // consumableCount, plus the computed isEquipped flag.
                            Item(
                                id = shopItem.id,
                                name = shopItem.name,
                                equipImage = shopItem.equipImage,
                                image = shopItem.image,
                                rarity = shopItem.rarity,
                                description = shopItem.description,
                                strengthBuff = shopItem.strengthBuff,
                                agilityBuff = shopItem.agilityBuff,
                                intelligenceBuff = shopItem.intelligenceBuff,
                                consumableCount = shopItem.countBuff,
                                type = shopItem.type,
                                isEquipped = isEquipped
                            )
                        }?.toImmutableList() ?: GlobalDataHolder.EMPTY
                        
                        add(
                            StorePageItem(
                                tabTitle = Strings.titleOf(type),
                                items = items,
                                type = type
                            )
                        )
                    }
                }.toImmutableList()

                // 创建商店屏幕的 UI 状态
                val storeScreenUiState = BackpackScreenState(
                    characterProfile = profile,
                    storePageItems = storePageItems
                )

                // 获取 tabs
                val tabsVisibleList =
                    if (tempState.hideGameContent) {
                        // With game content hidden only Task and Overview are offered; otherwise
                        // Boss and Store sit between them, giving four tabs. selectedTab is passed
                        // on unchanged either way.
                        GlobalDataHolder.EMPTY.withAll(
                            listOf(
                                TabType.Task,
                                TabType.Overview
                            )
                        )
                    } else {
                        GlobalDataHolder.EMPTY.withAll(
                            listOf(
                                TabType.Task,
                                TabType.Boss,
                                TabType.Store,
                                TabType.Overview
                            )
                        )
                    }

                val overviewTitleStr = profile.characterName
                
                // 当前 Boss 挑战的背景色
                val shouldHideGameContent = tempState.hideGameContent;
                // Color.parseColor accepts forms such as "#FF0000" and throws
                // IllegalArgumentException on text it cannot parse; a null challenge or color
                // yields null.
                val challengeTopBarContainerColor = 
                    currentTorriVia?.backgroundColor?.let {  ColorValues(Color.parseColor(it)) }

                // Arguments are positional, so they must follow the constructor order of
                // MainScreenUiState.
                MainScreenUiState(
                    tempState.homeBottomTab,
                    tabsVisibleList,
                    overviewTitleStr,
                    storeScreenUiState,
                    profile.level,
                    profile.health,
                    profile.gemstone,
                    todayTaskProgress,
                    shouldHideGameContent,
                    challengeTopBarContainerColor
                )
            },
            viewModelScope,
            SharingStart.DEFAULT,
            initialMainScreenUiState
        )

    /** Shows [tab]; the selected tab is kept in the local state. */
    fun changeTab(tab: TabType) {
        // update retries its copy if the collector changes the state at the same moment, so
        // neither write is lost.
        _uiState.update { it.copy(homeBottomTab = tab) }
    }
}
