package app.usecase

/** The six equipment-slot use cases: each only hands out the character repository its slot update runs on. */
typealias UpdateHeadwearUseCase = CharacterRepositoryHolderN
typealias UpdateUpperUseCase = CharacterRepositoryHolderP
typealias UpdateLowerUseCase = CharacterRepositoryHolderR
typealias UpdateLeftHandUseCase = CharacterRepositoryHolderS
typealias UpdateRightHandUseCase = CharacterRepositoryHolderU
typealias UpdateBackUseCase = CharacterRepositoryHolderV
