/*
 * Wraps one CharacterRepository as a plain holder with no behavior.
 */
package app.flow5

import app.prefs.CharacterRepository

class CharacterRepositoryHolder(val characterRepository: CharacterRepository)
