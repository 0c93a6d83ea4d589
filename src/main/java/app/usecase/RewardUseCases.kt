package app.usecase

// The reward use cases LevelUpRewardHandler names; the definitions build them as these holders.
typealias AddExpUseCase = CharacterRepositoryHolderA
typealias AddGemstoneUseCase = CharacterRepositoryHolderB
