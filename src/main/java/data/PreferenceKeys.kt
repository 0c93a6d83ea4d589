/*
 * Lets code name the app.prefs.AppPreferences type as PreferenceKeys.
 */
package data

typealias PreferenceKeys = app.prefs.AppPreferences
