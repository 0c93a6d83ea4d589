package app.flow3

/** The task repository with the character id source, as the overview's day count takes it. */
typealias GetTimesOfCompleteTaskForDayFlow = GetCharacterTaskFlowUseCase
