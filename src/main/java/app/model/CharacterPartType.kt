package app.model

/** The customization part type under the name ImageModelMapper uses. */
typealias CharacterPartType = CustomizationPart
