/*
 * Holds a participation repository and declares no behaviour of its own.
 */
package app.torrivia.usecase

import app.prefs.TorriViaParticipationRepository

class DeleteTorriViaParticipationUseCase(val torriViaParticipationRepository: TorriViaParticipationRepository) {

}
