package character

/** The character store under the name the customizer imports. */
typealias CharacterMessageDataSource = app.character.CharacterRepository
