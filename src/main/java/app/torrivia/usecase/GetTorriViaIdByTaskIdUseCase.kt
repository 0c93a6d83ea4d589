/*
 * Wraps the participation repository, whose database other use cases reach through this holder.
 */
package app.torrivia.usecase

import app.prefs.TorriViaParticipationRepository

class GetTorriViaIdByTaskIdUseCase(
    val torriViaParticipationRepository: TorriViaParticipationRepository
) {

}
