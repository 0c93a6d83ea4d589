package app.torrivia

import androidx.paging.PagingSource
import app.model.TorriViaRanking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** How many ranking rows the boss tab shows (TorriViaRankingSync loads as many). */
private const val TOP_RANKING_SIZE = 10

/** The ongoing challenge's id, again on each change of the stored ranking. */
val TorriViaDependencies.flow: Flow<Long?>
    get() = combine(
        getOngoingTorriViaIdFlowUseCase.getOngoingTorriViaIdFlow(),
        torriViaRankingRepository.database.invalidationTracker.createFlow("boss_challenge_ranking_entity"),
    ) { id, _ -> id }

/** The best-ranked stored rows of challenge [challengeId], best first; none without a challenge. */
suspend fun TorriViaDependencies.getTopRanking(challengeId: Long?): List<TorriViaRanking> {
    if (challengeId == null) return emptyList()
    val page = torriViaRankingRepository.rankingPagingSource(challengeId)
        .load(PagingSource.LoadParams.Refresh(null, TOP_RANKING_SIZE, false))
    val rows = (page as? PagingSource.LoadResult.Page)?.data.orEmpty().take(TOP_RANKING_SIZE)
    return rows.map { torriViaRankingRepository.rankingMapper.buildCharacterCustomization(it) }
}
