/*
 * Makes app.prefs.AppPreferences reachable as AppSettingRepository in this package.
 */
package repository

typealias AppSettingRepository = app.prefs.AppPreferences
