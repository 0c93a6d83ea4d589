package usecase

import app.completetask.CompleteTaskItemUiModel
import app.challenge.GetParticipationImageUrlUseCase
import app.helper.DrawableResolver
import app.helper.TaskDueTextUseCase
import app.melsaro.util.ResourceProvider
import app.model.TaskStatus
import app.prefs.TaskDao
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.usecase.GetCharacterIdFlowUseCase
import kotlin.time.Clock
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import studio.galvelio.melsaro.R

/**
 * The current character's completed tasks as list rows: icon, title, "checked in n times, completed m times"
 * (m = how many of the character's completed tasks were created up to this one), the end date (TaskDueTextUseCase)
 * and, for a boss challenge task, the boss image (GetParticipationImageUrlUseCase).
 */
class GetCompleteTaskForeverListFlowUseCase(
    private val taskRepository: TaskDao,
    private val countCheckInTaskForDateByTaskIdUseCase: CountCheckInTaskForDateByTaskIdUseCase,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val drawableResolver: DrawableResolver,
    private val resourceProvider: ResourceProvider,
    private val taskDueTextUseCase: TaskDueTextUseCase,
    private val getParticipationImageUrlUseCase: GetParticipationImageUrlUseCase,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<List<CompleteTaskItemUiModel>> =
        getCharacterIdFlowUseCase().flatMapLatest { characterId ->
            if (characterId == null) {
                flowOf(emptyList())
            } else {
                taskRepository.observeTasksByStatus(characterId, Clock.System.now(), TaskStatus.Complete)
            }
        }.map { tasks ->
            tasks.map { task ->
                val checkInCount = countCheckInTaskForDateByTaskIdUseCase(task.id)
                val completeCount = tasks.count { it.createTime <= task.createTime }
                // The running icon stands in when the task has no icon or its name has no drawable.
                val iconRes = task.icon?.let { drawableResolver.findDrawableId(it) } ?: R.drawable.running
                CompleteTaskItemUiModel(
                    task.id,
                    iconRes,
                    task.title,
                    resourceProvider.getString(R.string.complete_task_card_item_description_format, checkInCount, completeCount),
                    taskDueTextUseCase.getTaskEndTimeText(task),
                    task.torriViaId,
                    getParticipationImageUrlUseCase.getImageUrl(task.id),
                )
            }
        }
}
