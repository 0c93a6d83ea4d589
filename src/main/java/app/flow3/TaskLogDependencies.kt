/*
 * Groups the task log repository and the character-id flow use case so callers receive both
 * together.
 */
package app.flow3

import app.usecase.GetCharacterIdFlowUseCase
import app.prefs.TaskLogRepository

class TaskLogDependencies(
    val taskLogRepository: TaskLogRepository,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
