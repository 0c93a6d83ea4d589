/*
 * Reads the challenge id and boss health from the navigation route. It then builds a paged ranking
 * stream for that challenge, with BossRankingLoader as the remote mediator and the repository's
 * paging source as the reader. Each page is turned into rankings, then into list items that use
 * the boss health. The result is cached in viewModelScope, so collectors share one stream for the
 * ViewModel's lifetime.
 */
package app.ranking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.prefs.TorriViaRankingRepository
import app.sync.BossRankingLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination

/**
 * ViewModel for the boss challenge ranking board.
 */
class BossRankingViewModel(
    torriViaRankingRepository: TorriViaRankingRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val bossHealth: Long
    /**
     * Assigned in init because the loader, the paging source and the item mapping all need the
     * challenge id and boss health taken from the route.
     */
    val rankingState: Flow<PagingData<RankingListItem>>

    init {
        // Extract navigation arguments
        val destination = savedStateHandle.toRoute<ChallengeRankingScreenDestination>()
        val challengeId = destination.challengeId
        bossHealth = destination.bossHealth

        // Create loader for boss challenge ranking data
        val rankingLoader = BossRankingLoader(
            challengeId = challengeId,
            apiService = torriViaRankingRepository.httpClient,
            rankingMapper = torriViaRankingRepository.rankingMapper,
            bossDao = torriViaRankingRepository.database
        )

        // Page the ranking, map it to list items and cache it in viewModelScope
        rankingState = Pager(
            config = PagingConfig(pageSize = 50),
            remoteMediator = rankingLoader,
            pagingSourceFactory = { torriViaRankingRepository.rankingPagingSource(challengeId) }
        ).flow
            .map { pagingData -> torriViaRankingRepository.toRankings(pagingData) }
            .map { pagingData -> pagingData.toListItems(bossHealth) }
            .cachedIn(viewModelScope)
    }
}
