/*
 * Reads the theme mode from preferences and returns the enum that CommonUtils.toDayOfWeek converts
 * it to.
 */
package app.helper

import app.misc.CommonUtils
import app.prefs.AppPreferences

class SettingEnumReader(
    private val appSettingRepository: AppPreferences
) {
    suspend fun readSettingEnum(): Enum<*> {
        val value = appSettingRepository.getThemeMode()
        return CommonUtils.toDayOfWeek(value)
    }
}
