/*
 * Wraps an AppPreferences instance; the companion keeps a private copy of its setting key.
 */
package app.flow5

import androidx.datastore.preferences.core.Preferences
import app.prefs.AppPreferences

class AppSettingHolder(
	val appSettingRepository: AppPreferences
) {
	companion object {
		private val settingKey: Preferences.Key<*> = AppPreferences.settingKey
	}
}
