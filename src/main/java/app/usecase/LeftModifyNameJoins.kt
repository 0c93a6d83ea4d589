package app.usecase

import app.model.TorriViaParticipation
import app.prefs.TorriViaParticipationRepository
import app.prefs.toModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The repositories under the names CharacterEditViewModel imports. */
typealias CharacterRepository = app.prefs.CharacterRepository
typealias CharacterCustomizationRepository = app.prefs.CharacterCustomizationRepository

/** The participation in challenge [challengeId], again on each change; null when there is none. */
fun TorriViaParticipationRepository.participantsFlow(challengeId: Long): Flow<TorriViaParticipation?> =
    participationFlow.map { rows -> rows.firstOrNull { it.challengeId == challengeId }?.toModel() }
