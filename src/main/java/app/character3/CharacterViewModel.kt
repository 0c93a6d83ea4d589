/*
 * Drives the character screen. It reads gender, name and isInitial from the navigation route,
 * keeps the unsaved edits in tempDataFlow, and merges them with other flows into screenStateFlow.
 * The edit methods only update tempDataFlow, and combine then emits a new screen state. The use
 * cases are public so that CharacterSetupLambda can store the draft after confirmation, and
 * CharacterSetupCompletionHandler reads isInitial to choose the next step.
 */
package app.character3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.prefs.OwnedCustomizationRepository
import app.usecase.GetCharacterIdFlowUseCase
import app.usecase.ObserveTorriViaUseCase
import app.usecase.UpdateCharacterUseCase
import app.usecase.CreateCharacterUseCase
import i3.y_2
import app.user.UserRepositoryHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.navigation.BackpackScreenState
import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination
import app.helper.HideGameContentStore
import app.helper.LoadBackpackItemsUseCase
import app.flow5.GetRandomNameUseCase
import kotlinx.coroutines.flow.SharingStarted
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import studio.melsaro.data.model.Gender

internal class CharacterViewModel(
    val setupCharacterInfoUseCase: UpdateCharacterUseCase,
    savedStateHandle: SavedStateHandle,
    userFlowUseCase: UserRepositoryHolder,
    val initialBackpackUseCase: LoadBackpackItemsUseCase,
    shouldHideGameContentUseCase: HideGameContentStore,
    getLeftModifyNameUseCase: ObserveTorriViaUseCase,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    val getRandomNameUseCase: GetRandomNameUseCase,
    val ownedCharacterCustomizationRepository: OwnedCustomizationRepository,
    val createCharacterUseCase: CreateCharacterUseCase,
) : ViewModel() {
    /**
     * Decoded from the SavedStateHandle arguments through the destination's serializer, so a route
     * missing any of the three fields throws here, while the view model is being built.
     */
    private val destination = savedStateHandle.toRoute<CharacterScreenDestination>()
    private val gender = destination.gender
    private val name = destination.name
    val isInitial = destination.isInitial
    /**
     * Collection starts only with the first subscriber, and the value is false until the first
     * upstream value arrives.
     */
    val userFlowState = BackpackScreenState(userFlowUseCase.userRepository.b, 3).stateIn(viewModelScope, SharingStarted.Lazily, false)
    val tempDataFlow = MutableStateFlow(TempData(gender, y_2(name, 6, 0L)))

    /**
     * The four upstream flows start on first collection and keep running for the life of
     * viewModelScope. Until the first combined value, the screen sees the route's gender and name,
     * content not hidden, and leftModifyTimes of -1.
     */
    val screenStateFlow = combine(
        getLeftModifyNameUseCase.a(),
        tempDataFlow,
        shouldHideGameContentUseCase.d,
        ColorPickerContent(this)
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = CharacterScreenState(
            gender = gender,
            name = y_2(name, 6, 0L),
            isInitial = isInitial,
            shouldHideGameContent = false,
            leftModifyTimes = -1,
        )
    )
    /** The screen reads the state under this name. */
    val uiState get() = screenStateFlow

    /** True while a confirmed character is being stored. */
    val isLoading = MutableStateFlow(false)

    /**
     * Only the draft changes here; nothing is written until CharacterSetupLambda runs.
     */
    fun onGenderChanged(gender: Gender) {
        tempDataFlow.update { it.copy(gender = gender) }
    }

    fun onNameChanged(name: TextFieldValue) {
        tempDataFlow.update { it.copy(name = name) }
    }

    // The dice: a random name other than the one shown, cursor at its end.
    fun randomName() {
        // The work runs in viewModelScope, so the new name arrives after this method returns, and
        // it is dropped if the view model is cleared first.
        viewModelScope.launch {
            val text = getRandomNameUseCase.generateRandomNicknames(listOf(tempDataFlow.value.name.text))
            // TextRange(text.length) is a collapsed selection at the end of the text; for example,
            // a 6-letter name puts the cursor at 6.
            tempDataFlow.update { it.copy(name = TextFieldValue(text, TextRange(text.length))) }
        }
    }
}
