/*
 * Lets code in this package name AppPreferences as PreferencesKeys.
 */
package app.usecase

typealias PreferencesKeys = app.prefs.AppPreferences
