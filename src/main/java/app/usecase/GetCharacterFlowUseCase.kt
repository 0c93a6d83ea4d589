package app.usecase

import app.prefs.CharacterRepository

/** The current character's flow, read from the character repository by its callers. */
class GetCharacterFlowUseCase(
    val characterRepository: CharacterRepository
) {
    val repository: CharacterRepository get() = characterRepository
}
