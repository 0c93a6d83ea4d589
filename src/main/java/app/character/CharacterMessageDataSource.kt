package app.character

/** The character store wrapper under the name the app.prefs repository uses. */
typealias CharacterMessageDataSource = CharacterRepository
