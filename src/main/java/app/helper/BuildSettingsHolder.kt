/*
 * Bundles app preferences, the HTTP client manager and a PrefsMarker into one internal holder.
 */
package app.helper

import app.network.HttpClientManager
import app.prefs.AppPreferences
import app.prefs.PrefsMarker

internal class BuildSettingsHolder(
    val appSettingRepository: AppPreferences,
    val httpClientManager: HttpClientManager,
    val buildPropertiesRepository: PrefsMarker,
)
