package app.challenge

import app.model.TorriVia
import app.prefs.TorriViaLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Keeps the loader and settings source; the home screen's current challenge reads them
 * (app.flow2.TipsLambda kind 28).
 */
class TorriViaHolder(
    val torriViaRepository: TorriViaLoader,
    val getOngoingTorriViaIdFlowUseCase: AppSettingSource,
) {
    /**
     * The ongoing challenge's id, again whenever the stored challenges change (the row comes after
     * the id is set). View models read it as repository.dataSource.flow and map each id with
     * [getTorriVia].
     */
    val flow: Flow<Long?>
        get() = combine(
            getOngoingTorriViaIdFlowUseCase.getOngoingTorriViaIdFlow(),
            torriViaRepository.appDataBase.invalidationTracker.createFlow("boss_challenge_entity"),
        ) { id, _ -> id }

    val repository: TorriViaHolder get() = this

    val dataSource: TorriViaHolder get() = this

    /** The challenge [id] names, or null. */
    suspend fun getTorriVia(id: Long?): TorriVia? = id?.let { torriViaRepository.loadTorriVia(it) }
}
