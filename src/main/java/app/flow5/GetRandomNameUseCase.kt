package app.flow5

/** The random-name use case under the name the character screen's view model uses. */
typealias GetRandomNameUseCase = GetRandomNicknameUseCase
