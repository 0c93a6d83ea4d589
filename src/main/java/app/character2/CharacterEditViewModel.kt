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
import androidx.compose.ui.text.input.TextFieldValue
import app.model.GameCharacter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import studio.galvelio.melsaro.R

class CharacterEditViewModel(
    val characterRepository: CharacterRepository,
    getLeftModifyNameUseCase: ObserveTorriViaUseCase,
    val randomNameUseCase: GetRandomNicknameUseCase,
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
    val nameState = MutableStateFlow(TipsLambda("", 6, 0L))
    val selectedState = MutableStateFlow<Any?>(null)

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
                CustomizationPageState(page, customizations.filter { it.page == page }.map { it.owned(ownedItems) }.toPersistentList(), 0)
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


    /** The id of the current character, under which its customizations are owned. */
    private val characterIds = getCharacterIdFlowUseCase.repository.characterIdFlow

    /** The locked item whose unlock waits for the user's confirmation, or null. */
    val pendingUnlock = MutableStateFlow<Item?>(null)

    // The launch in init restores the stored character (CharacterInfoLoader kind 1).
    private suspend operator fun UpdateCharacterUseCase.invoke() = CharacterInfoLoader(1, this@CharacterEditViewModel).load()

    /** The dice rolled: a random nickname (CharacterInfoLoader kind 0). */
    fun onDiceComplete(): Job = viewModelScope.launch { CharacterInfoLoader(0, this@CharacterEditViewModel).load() }

    fun onTextFieldValueChanged(value: TextFieldValue) {
        nameState.value = value
    }

    /** Shows the item on the character being edited. */
    fun onItemClick(item: Item) {
        val character = selectedState.value as? GameCharacter ?: return
        selectedState.value = when (item) {
            is Eye -> character.copy(eye = item.eye)
            is Hair -> character.copy(hair = item.hair)
            is Body -> character.copy(body = item.body)
            else -> character
        }
    }

    /**
     * As the unlock's compiled body does: an owned item or an unknown balance does nothing; a
     * balance under the price shows the not-enough message; otherwise the purchase waits for the
     * confirmation.
     */
    fun onUnlockClick(item: Item) {
        if (item.isPlaying()) return
        val gemstones = uiState.value.gemstone ?: return
        if (gemstones < UNLOCK_PRICE) {
            appEventRepository.emitCount(R.string.gemstone_is_not_enough)
            return
        }
        pendingUnlock.value = item
    }

    fun onUnlockDismiss() {
        pendingUnlock.value = null
    }

    /** The confirmed unlock: the price is taken from the gemstones and the item becomes owned. */
    fun onUnlockConfirm(item: Item): Job = viewModelScope.launch {
        pendingUnlock.value = null
        val left = addGemstoneUseCase.characterRepository.updateGemstones(-UNLOCK_PRICE)
        ownedCustomizationRepository.addOwnedCustomizations(listOf(item.getPosition()), characterIds.first() ?: "")
        val character = selectedState.value as? GameCharacter
        if (character != null && left != null) selectedState.value = character.copy(gemstone = left)
    }

    /**
     * Stores the name and the looks shown; a look the character does not own is passed as null,
     * so the stored one stays.
     */
    fun onConfirm(): Job = viewModelScope.launch {
        val state = uiState.value
        val character = state.characters ?: return@launch
        val owned = ownedCustomizationRepository.getOwnedCustomizationsFlow(characterIds.first()).first()
        setupCharacterInfoUseCase.updateCharacter(
            gender = character.gender,
            name = state.nickName.text,
            eyes = character.eye.id.takeIf { it in owned },
            body = character.body.id.takeIf { it in owned },
            hair = character.hair.id.takeIf { it in owned },
        )
    }

    companion object {
        /** The gemstones one customization costs, as the confirmation text formats it. */
        const val UNLOCK_PRICE = 10L
    }
}
