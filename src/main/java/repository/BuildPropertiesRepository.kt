/*
 * Makes app.prefs.PrefsMarker reachable as BuildPropertiesRepository in this package.
 */
package repository

typealias BuildPropertiesRepository = app.prefs.PrefsMarker
