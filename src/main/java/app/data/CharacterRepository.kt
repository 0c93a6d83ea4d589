package app.data

/** The character repository under the name the survival settlement imports. */
typealias CharacterRepository = app.prefs.CharacterRepository
