/*
 * Stores a name-validity flag on the character data by copying the stored character with only
 * isValidName changed.
 */
package app.usecase

import app.character.CharacterMessageDataSource
import javax.inject.Inject

class UpdateIsValidNameUseCase @Inject constructor(
    private val characterMessageDataSource: CharacterMessageDataSource
) {

    suspend fun updateIsValidName(isValid: Boolean) {
        characterMessageDataSource.updateData { character ->
            character.copy(isValidName = isValid)
        }
    }
}
