package app.model

/** The character shown before the repository emits: the preset male character with no id or name. */
val EmptyGameCharacter: GameCharacter get() = PresetCharacters.presetMale
