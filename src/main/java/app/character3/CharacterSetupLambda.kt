package app.character3

import kotlinx.coroutines.CoroutineScope
import app.customization.CharacterCustomization as NavigationUtils
import app.flow6.t

internal class CharacterSetupLambda(
    private val viewModel: CharacterViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gender = viewModel.tempDataFlow.value.gender
        // Hair, skin and eye IDs all come from the gender in tempDataFlow at call time.
        val hairId = NavigationUtils.getHairForGender(gender).a
        val skinId = NavigationUtils.getSkinForGender(gender).a
        val eyeId = NavigationUtils.getEyeForGender(gender).a

        viewModel.setupCharacterInfoUseCase.updateCharacter(
            gender = gender,
            name = viewModel.tempDataFlow.value.name.a.b,
            eyeId = eyeId,
            skinId = skinId,
            hairId = hairId
        )

        // Later edits stop after the update. The backpack and owned customizations are set up only
        // on the initial setup.
        if (!viewModel.isInitial) {
            return
        }

        // A null character ID is replaced by an empty string.
        val characterId = viewModel.getCharacterIdFlowUseCase.appSettingRepository.d.t() ?: ""
        viewModel.initialBackpackUseCase.a(characterId)

        viewModel.ownedCharacterCustomizationRepository.addOwnedCustomizations(
            customization = listOf(hairId, skinId, eyeId),
            characterId = characterId
        )
    }
}
