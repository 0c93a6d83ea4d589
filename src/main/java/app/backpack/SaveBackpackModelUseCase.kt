package app.backpack

/** Puts an item into the current character's backpack (a consumable's count goes up); true when stored. */
typealias SaveBackpackModelUseCase = app.character.usecase.BackpackItemOwnershipChecker
