package app.account

import app.model.TorriViaParticipation
import kotlinx.coroutines.flow.Flow

/** The participation flow ObserveTorriViaUseCase gives, under the type name it declares. */
typealias CombinedFlow = Flow<TorriViaParticipation?>
