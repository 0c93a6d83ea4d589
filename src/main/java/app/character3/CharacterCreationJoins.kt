package app.character3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.character2.invoke
import app.helper.HideGameContentStore
import app.model.BodyPart
import app.model.EyePart
import app.model.HairPart
import app.prefs.LocalAuthStore
import app.usecase.ObserveTorriViaUseCase
import app.usecase.UpdateCharacterUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.Gender

/** Builds the screen state from the renames left, the edited gender and name, and whether game content is hidden. */
internal class ColorPickerContent(
    private val viewModel: CharacterViewModel
) : suspend (Int, TempData, Boolean) -> CharacterScreenState {
    override suspend fun invoke(leftModifyTimes: Int, tempData: TempData, shouldHideGameContent: Boolean) =
        CharacterScreenState(
            gender = tempData.gender,
            name = tempData.name,
            isInitial = viewModel.isInitial,
            shouldHideGameContent = shouldHideGameContent,
            leftModifyTimes = leftModifyTimes,
        )
}

/** Confirm: stores the character, then runs the initial or the later callback. */
internal class ConfirmCharacterAction(
    private val viewModel: CharacterViewModel,
    private val onInitialDone: () -> Unit,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = true
        viewModel.viewModelScope.launch { CharacterSetupLambda(viewModel)(this) }.invokeOnCompletion { cause ->
            viewModel.isLoading.value = false
            CharacterSetupCompletionHandler(viewModel, onInitialDone, onDone)(cause)
        }
    }
}

@Composable
internal fun CharacterConfirmLabel(state: CharacterScreenState) {
    Text(stringResource(R.string.confirm))
}

internal val CharacterScreenState.isCreating: Boolean get() = isInitial
internal val CharacterScreenState.remainingRenames: Int get() = leftModifyTimes
// The gender picker shows the characters' pictures, so it is left out while game content is hidden.
internal val CharacterScreenState.isGenderLocked: Boolean get() = shouldHideGameContent

internal fun ObserveTorriViaUseCase.a(): Flow<Int> = invoke()
internal val HideGameContentStore.d: Flow<Boolean> get() = hideGameContentFlow
internal val LocalAuthStore.b get() = tokensFlow
internal val HairPart.a: Long get() = id
internal val BodyPart.a: Long get() = id
internal val EyePart.a: Long get() = id
internal val TextFieldValue.a: AnnotatedString get() = annotatedString
internal val AnnotatedString.b: String get() = text

internal suspend fun UpdateCharacterUseCase.updateCharacter(gender: Gender, name: String, eyeId: Long, skinId: Long, hairId: Long) =
    updateCharacter(gender, name, eyeId, skinId, hairId)
