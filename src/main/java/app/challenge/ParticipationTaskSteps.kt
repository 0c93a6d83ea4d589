package app.challenge

import app.model.TorriViaParticipationAndTask

/**
 * The step BossScreenViewModel maps each participation of
 * [GetTorriViaParticipationAndTaskFlowUseCase]'s flow with; kind 0 hands it on as it is.
 */
class ParticipationTaskFlowLambda(private val useCase: GetTorriViaParticipationAndTaskFlowUseCase, private val kind: Int) :
    suspend (TorriViaParticipationAndTask?) -> TorriViaParticipationAndTask? {
    override suspend fun invoke(value: TorriViaParticipationAndTask?): TorriViaParticipationAndTask? = value
}

/** The stored character message behind the repository (the join stamps the name check there). */
internal val app.prefs.CharacterRepository.localDataSource get() = characterDao
