/*
 * Runs a check-in for one list item through the view model's task repository. It passes the item's
 * id, type, difficulty, date and completion count, plus the given context.
 */
package app.composeui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class TaskLoadWithLock(
    private val viewModel: TaskListViewModel,
    val listItem: ListItem,
    private val context: CheckInContext
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Holding this lock means check-ins run one at a time; a second call suspends until the
        // first one finishes.
        viewModel.workManager.withLock {
            viewModel.taskRepository.performCheckIn(
                listItem.taskId,
                listItem.taskType,
                listItem.taskDifficulty,
                listItem.date,
                listItem.totalTimesBeforeFullyComplete,
                context
            )
        }
    }
}
