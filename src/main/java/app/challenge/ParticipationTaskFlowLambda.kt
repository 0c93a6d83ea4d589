/*
 * Streams the ongoing challenge's participation paired with its task. Each non-null challenge id
 * switches to observing that participation. Each participation that has a task id switches to
 * observing that task, so a change at any level replaces the inner streams. A missing
 * participation emits null, and a participation without a task id emits a pair with a null task.
 */
package app.challenge

import app.log.debug
import app.model.TorriViaParticipationAndTask
import app.prefs.TorriViaParticipationRepository
import app.prefs.TaskDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetTorriViaParticipationAndTaskFlowUseCase(
    private val getOngoingTorriViaIdFlowUseCase: AppSettingSource,
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
    private val taskRepository: TaskDao,
) {

    operator fun invoke(): Flow<TorriViaParticipationAndTask?> {
        // Null ids are dropped, so collectors keep the last emission instead of seeing null when
        // no challenge is ongoing.
        return getOngoingTorriViaIdFlowUseCase.getOngoingTorriViaIdFlow()
            .filterNotNull()
            .flatMapLatest { challengeId ->
                debug(messageProvider = { "getActivityAndTaskFlow challengeId: $challengeId" })
                this.torriViaParticipationRepository.observeParticipation(challengeId)
                    .flatMapLatest { activity ->
                        if (activity == null) {
                            flowOf(null)
                        } else {
                            activity.taskId?.let {
                                taskRepository.observeTaskById(it)
                                    .map { task ->
                                        TorriViaParticipationAndTask(activity, task)
                                    }
                            } ?: flowOf(TorriViaParticipationAndTask(activity, null))
                        }
                    }
            }
    }
}
