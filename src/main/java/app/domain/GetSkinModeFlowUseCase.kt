package app.domain

import app.model.SkinMode
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The stored skin mode; an unknown code follows the system. */
class GetSkinModeFlowUseCase(private val appPreferences: AppPreferences) {
    operator fun invoke(): Flow<SkinMode> =
        appPreferences.skinModeFlow.map { code ->
            SkinMode.entries.firstOrNull { it.code == code } ?: SkinMode.FollowSystem
        }
}
