/*
 * Exposes the injected CharacterRepository both as repo and through a getter returning it.
 */
package app.usecase

import app.prefs.CharacterRepository
import javax.inject.Inject

class CharacterRepositoryHolderA @Inject constructor(
    val repo: CharacterRepository
) {
    val characterRepository: CharacterRepository get() = repo
}
