package app.flow3

/** The task repository with the character id source, as the overview's completed task list takes it. */
typealias TaskDependencies = GetCharacterTaskFlowUseCase
