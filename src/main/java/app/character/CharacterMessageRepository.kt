package app.character

/** The character record's DataStore holder under the name the Koin definitions give it. */
typealias CharacterMessageRepository = CharacterRepository
