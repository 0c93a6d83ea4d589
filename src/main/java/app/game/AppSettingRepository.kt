/*
 * Lets code in app.game refer to app.prefs.AppPreferences as AppSettingRepository.
 */
package app.game

typealias AppSettingRepository = app.prefs.AppPreferences
