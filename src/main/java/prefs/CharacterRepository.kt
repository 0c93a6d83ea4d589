/*
 * Exposes app.prefs.CharacterRepository as CharacterRepository in package prefs.
 */
package prefs

typealias CharacterRepository = app.prefs.CharacterRepository
