/*
 * Counts check-ins for the task tied to a challenge. It looks up the participation's task id by
 * challenge id through the repository's DAO, then passes that id to the per-task check-in counter.
 */
package app.torrivia.usecase

import app.prefs.TorriViaParticipationRepository
import app.session.CountCheckInTaskForDateByTaskIdUseCase

class CountCheckInTaskForTorriViaUseCase(
    val torriViaParticipationRepository: TorriViaParticipationRepository,
    val countCheckInTaskForDateByTaskIdUseCase: CountCheckInTaskForDateByTaskIdUseCase
) {
    suspend fun countCheckInTask(challengeId: Long): Int {
        val taskId = torriViaParticipationRepository.database
            .torriViaParticipationDao()
            .getTaskIdByChallengeId(challengeId)
        return if (taskId != null) {
            countCheckInTaskForDateByTaskIdUseCase.countCheckInTasks(
                taskId
            )
        } else {
            // A challenge with no linked task counts as zero check-ins rather than failing.
            0
        }
    }
}
