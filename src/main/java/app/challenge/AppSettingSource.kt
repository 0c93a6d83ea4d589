/*
 * Passes the app preferences' ongoing challenge id flow through unchanged, nullable values
 * included.
 */
package app.challenge

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow

class AppSettingSource (
    val appSettingRepository: AppPreferences,
){

    fun getOngoingTorriViaIdFlow(): Flow<Long?> {
        return appSettingRepository.ongoingTorriViaIdFlow
    }
}
