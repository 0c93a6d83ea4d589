/*
 * Lets code refer to app.prefs.AppPreferences by the name AppSettingRepository.
 */
package app.repository

typealias AppSettingRepository = app.prefs.AppPreferences
