package studio.melsaro.di

import app.character.CharacterRepository
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that reads the character id for kind 0 and the gender for any other kind. */
fun repository(repository: CharacterRepository, kind: Int): suspend CoroutineScope.() -> Any? = {
    when (kind) {
        // Kind 0 reads the id and every other value, including negatives, reads gender. Nothing
        // runs until launched.
        0 -> repository.readCharacterId()
        else -> repository.readGender()
    }
}
