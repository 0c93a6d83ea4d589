package studio.melsaro.di

import app.character.CharacterRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine body the database builder runs first: kind 0 reads the character id, any other the gender. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CharacterSettingQuery(repository: CharacterRepository, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Any? =
    repository(repository, kind)
