package app.usecase

/** The current character's flow (repository.characterFlow), under the name the widget preview's view model takes. */
typealias CharacterFlowUseCase = GetCharacterFlowUseCase
