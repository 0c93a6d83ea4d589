/*
 * Bundles the checker, clearer, task store, date provider and character-id source as public
 * values, so callers such as `ClearTaskLambda` can receive them as one object.
 */
package app.session

import app.prefs.TaskDao
import app.helper.LocalDateProvider
import app.usecase.GetCharacterIdFlowUseCase

class ClearTaskDependencies(
    val isTaskClearConditionMatchesUseCase: TaskCompletionChecker,
    val clearTaskAndSendRewardUseCase: ClearTaskAndSendRewardUseCase,
    val taskRepository: TaskDao,
    val getTodayLocalDateFlowUseCase: LocalDateProvider,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
