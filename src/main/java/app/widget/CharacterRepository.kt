/*
 * Exposes app.prefs.CharacterRepository under this package, as the same type.
 */
package app.widget

typealias CharacterRepository = app.prefs.CharacterRepository
