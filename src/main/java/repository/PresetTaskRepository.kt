/*
 * Makes app.prefs.CharacterRepository2 reachable as PresetTaskRepository in this package.
 */
package repository

typealias PresetTaskRepository = app.prefs.CharacterRepository2
