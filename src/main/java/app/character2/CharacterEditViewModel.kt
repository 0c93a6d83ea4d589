package app.character2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.CharacterRepositoryHolderB
import app.usecase.GetCharacterIdFlowUseCase
import app.usecase.ObserveTorriViaUseCase
import app.usecase.UpdateCharacterUseCase
import app.flow.TipsLambda
import app.melsaro.util.ResourceProvider
import app.flow5.GetRandomNicknameUseCase
import app.prefs.ChallengeEventBus
import app.usecase.CharacterCustomizationRepository
import app.usecase.CharacterRepository
import app.prefs.OwnedCustomizationRepository
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CharacterEditViewModel(
    private val characterRepository: CharacterRepository,
    getLeftModifyNameUseCase: ObserveTorriViaUseCase,
    private val randomNameUseCase: GetRandomNicknameUseCase,
    characterCustomizationRepository: CharacterCustomizationRepository,
    private val ownedCustomizationRepository: OwnedCustomizationRepository,
    getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val appEventRepository: ChallengeEventBus,
    private val resourceProvider: ResourceProvider,
    private val addGemstoneUseCase: CharacterRepositoryHolderB,
    private val setupCharacterInfoUseCase: UpdateCharacterUseCase,
) : ViewModel() {

    /**
     * nameState and selectedState are the only state this ViewModel writes to. Everything else in
     * uiState is derived from repository flows.
     */
    private val nameState = MutableStateFlow(TipsLambda("", 6, 0L))
    private val selectedState = MutableStateFlow<Any?>(null)

    val uiState: StateFlow<CharacterEditUiState>

    init {
        // 随当前角色 id 切换, 获取该角色拥有的装扮
        val characterIdFlow = getCharacterIdFlowUseCase.repository.characterIdFlow
            .flatMapLatest { characterId ->
                ownedCustomizationRepository.getOwnedCustomizationsFlow(characterId)
            }

        // WhileSubscribed(5_000) keeps the upstream alive for 5 seconds after the last collector
        // leaves, so a quick resubscribe does not restart the query.
        val characterIdState = characterIdFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = persistentListOf()
        )

        val customizationFlow = characterCustomizationRepository.database.characterCustomizationDao()
            .getAllFlow()
            .map { entities -> characterCustomizationRepository.toCustomizations(entities) }

        // 每个装扮分页的状态, 初始时每页都为空列表
        val pageStates = combine(
            customizationFlow,
            characterIdState,
            selectedState
        ) { customizations, ownedItems, selected ->
            CustomizationPage.entries.map { page ->
                CustomizationPageState(page, customizations.filter { it.page == page }.toPersistentList(), 0)
            }.toPersistentList()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = CustomizationPage.entries.map { page ->
                CustomizationPageState(page, persistentListOf(), 0)
            }.toPersistentList()
        )

        val leftModifyNameFlow = getLeftModifyNameUseCase()
        val selectedFlow = selectedState.map { it }

        // pageStates.value is read here at construction, so the initial UI state shows every page
        // with an empty list. pageStates must be declared before this point.
        uiState = combine(
            nameState,
            leftModifyNameFlow,
            selectedFlow,
            pageStates
        ) { name, leftModifyName, selected, pages ->
            CharacterEditUiState(name, leftModifyName, selected, pages, null, "")
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = CharacterEditUiState(TipsLambda(null, 7, 0L), 0, null, pageStates.value, null, "")
        )

        // This runs once per ViewModel instance and is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            setupCharacterInfoUseCase()
        }
    }

}
