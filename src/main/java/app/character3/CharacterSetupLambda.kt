package app.character3

import kotlinx.coroutines.CoroutineScope
import app.customization.CharacterCustomization
import app.flow6.t

internal class CharacterSetupLambda(
    private val viewModel: CharacterViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gender = viewModel.tempDataFlow.value.gender
        // Hair, skin and eye IDs all come from the gender in tempDataFlow at call time.
        val hairId = CharacterCustomization.getHairForGender(gender).a
        val skinId = CharacterCustomization.getSkinForGender(gender).a
        val eyeId = CharacterCustomization.getEyeForGender(gender).a

        viewModel.setupCharacterInfoUseCase.updateCharacter(
            gender = gender,
            name = viewModel.tempDataFlow.value.name.a.b,
            eyeId = eyeId,
            skinId = skinId,
            hairId = hairId
        )

        // Later edits stop after the update. The initial setup creates the character: its id, the
        // starting backpack and the owned customizations of the gender just stored.
        if (!viewModel.isInitial) {
            return
        }
        viewModel.createCharacterUseCase.resetData()
    }
}
