/*
 * Saves the character's edited name and appearance in a single update. It then checks the name's
 * validity on the injected scope, so the caller does not wait. The result is stored through
 * UpdateIsValidNameUseCase, and isValidName can lag behind the saved name until the check
 * finishes.
 */
package app.usecase

import app.challenge.HasJoinedTorriViaUseCase
import app.helper.PresetNameUniquenessChecker
import app.prefs.CharacterRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import studio.melsaro.data.model.Gender

class UpdateCharacterUseCase @Inject constructor(
    private val repository: CharacterRepository,
    private val hasJoinedTorriViaUseCase: HasJoinedTorriViaUseCase,
    private val checkTextValidUseCase: PresetNameUniquenessChecker,
    private val coroutineScope: CoroutineScope,
    private val updateIsValidNameUseCase: UpdateIsValidNameUseCase
) {

    /**
     * Each argument replaces the stored value exactly as given, so a null eyes, body or hair
     * clears that field.
     */
    suspend fun updateCharacter(
        gender: Gender,
        name: String,
        eyes: Long?,
        body: Long?,
        hair: Long?
    ) {
        // All five fields change in one updateData call, so readers never see a half-applied edit.
        repository.characterMessageDataSource.updateData { character ->
            character.copy(name = name, gender = gender, eyes = eyes, body = body, hair = hair)
        }
        // Validate the new name in the background
        coroutineScope.launch(Dispatchers.IO) {
            // Example: saving "Ann" and then "Bo" starts two checks. If the "Ann" check finishes
            // last, the stored name is already "Bo", so the "Ann" result is dropped.
            val isValid = checkTextValidUseCase.isValid(name)
            // A name stored since has its own check, so this result is kept only for the stored name
            if (repository.characterMessageDataSource.data.first().name == name) updateIsValidNameUseCase.updateIsValidName(isValid)
        }
    }
}
