package app.usecase

import app.prefs.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Gives the current character's id as a flow; callers reach the preferences under several names.
 */
class GetCharacterIdFlowUseCase @Inject constructor(
    val appSettingRepository: AppPreferences
) {
    val repository: AppPreferences get() = appSettingRepository
    val characterRepository: AppPreferences get() = appSettingRepository
    val appPreferences: AppPreferences get() = appSettingRepository

    fun getCharacterIdFlow(): Flow<String?> = appSettingRepository.characterIdFlow

    operator fun invoke(): Flow<String?> = getCharacterIdFlow()

    operator fun invoke(unit: Unit): Flow<String?> = getCharacterIdFlow()
}
