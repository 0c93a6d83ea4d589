/*
 * Walks the given tasks in list order and clears each one whose condition check passes, using the
 * same `today` for all of them.
 */
package app.session

import app.model.Task
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

class ClearTaskLambda(
    private val dependencies: ClearTaskDependencies
) {
    suspend operator fun invoke(today: LocalDate, tasks: List<Task>) {
        tasks
            .forEach { task ->
                if (dependencies.isTaskClearConditionMatchesUseCase.isCleared(
                        taskId = task.id,
                        zone = TimeZone.currentSystemDefault()
                    )
                ) {
                    dependencies.clearTaskAndSendRewardUseCase.invoke(task.id, today)
                }
            }
    }
}
