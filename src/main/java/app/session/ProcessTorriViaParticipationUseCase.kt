/*
 * Removes a task and, if the task is linked to one, its TorriVia participation.
 */
package app.session

import app.prefs.TorriViaParticipationRepository
import app.prefs.TaskDao
import app.melsaro.util.TaskReminder
import app.sync.dao.deleteByUuid
import java.util.UUID

class ProcessTorriViaParticipationUseCase(
    private val taskRepository: TaskDao,
    private val taskReminder: TaskReminder,
    private val torriViaParticipationRepository: TorriViaParticipationRepository
) {

    suspend operator fun invoke(taskId: UUID): Boolean {
        // The task's reminder is cancelled before its row is deleted.
        taskReminder.cancelReminderById(taskId)
        taskRepository.database.taskQueries().deleteByUuid(taskId)

        // The participation id is looked up by task id after the task row has already been
        // deleted.
        val torriViaId = torriViaParticipationRepository.database.torriViaQueries().getTorriViaIdByTaskId(taskId)
        // When no participation id is found, nothing more is deleted.
        if(torriViaId != null) {
           torriViaParticipationRepository.deleteParticipationByUUID(torriViaId, taskId)
        }

        // Returns true whenever the steps above finish.
        return true
    }
}
