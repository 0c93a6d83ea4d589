/*
 * Leaves the ongoing challenge. It reads the challenge id from settings, then the UUID of the task
 * joined for it. It then cancels that task's reminder, deletes the task and deletes the
 * participation record, in that order. It returns quietly when either lookup yields null.
 */
package app.challenge

import app.log.debug
import app.log.log
import app.prefs.TorriViaParticipationRepository
import app.melsaro.util.TaskReminder
import app.prefs.TaskDao
import kotlinx.coroutines.flow.first

class ExitTorriViaUseCase(
    private val getOngoingTorriViaIdFlowUseCase: AppSettingSource,
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
    private val taskRepository: TaskDao,
    private val taskReminder: TaskReminder,
) {

    suspend fun exit() {
        // 挑战id
        val challengeId = getOngoingTorriViaIdFlowUseCase.getOngoingTorriViaIdFlow()
            .first()
        if (challengeId == null) {
            log(message = { "当前没有正在进行的挑战活动: $challengeId" })
            return
        }
        // 当前参与活动的 taskUUID
        val taskUUID =
            torriViaParticipationRepository.getJoinedTaskUUID(challengeId)
        // No joined task for this challenge means there is nothing to remove, so none of the three
        // deletions run.
        if (taskUUID == null) {
            debug { "taskUUID null of $challengeId" }
            return
        }
        // 删除 reminder
        taskReminder.cancelReminderById(taskUUID)

        // 删除 task
        taskRepository.deleteByUuid(taskUUID)

        // 删除 activity
        torriViaParticipationRepository.deleteParticipationByUUID(challengeId, taskUUID)
    }

}
