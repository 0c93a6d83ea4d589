/*
 * Holds the injected CharacterRepository and exposes it as a read-only property.
 */
package app.usecase

import app.prefs.CharacterRepository
import javax.inject.Inject

class CharacterRepositoryHolderT @Inject constructor(
    val characterRepository: CharacterRepository
)
