/*
 * Makes app.character.CharacterRepository reachable as CharacterRepository in package repository.
 */
package repository

typealias CharacterRepository = app.character.CharacterRepository
