/*
 * Checks that replacing a challenge's rankings overwrites only that challenge's rows, and that its
 * paging source returns them by rank with rank 1 first.
 */
package app.prefs

import androidx.paging.PagingSource
import app.remote.model.TorriViaRankingDTO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class TorriViaRankingRepositoryTest {
    @After
    fun tearDown() {
        GlobalContext.get().get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Passes id as the first two values, name n plus id, the given rank and 100 minus the rank;
     * every other value is fixed.
     */
    private fun ranking(id: Long, rank: Long) = TorriViaRankingDTO(id, id, "n$id", rank, 100 - rank, 0, null, null, null, null, null,
        null, null, true, "u$id", null, null, null)

    @Test
    fun replacedRankingsArePagedBestFirstPerChallenge() = runBlocking {
        val repository = GlobalContext.get().get<TorriViaRankingRepository>()
        repository.replaceRankings(3, listOf(ranking(1, 2), ranking(2, 1), ranking(3, 3)))
        repository.replaceRankings(4, listOf(ranking(4, 1)))
        // Replacing drops the challenge's earlier rows.
        repository.replaceRankings(3, listOf(ranking(1, 2), ranking(2, 1)))
        val page = repository.rankingPagingSource(3).load(PagingSource.LoadParams.Refresh(null, 10, false))
        // Rank 1 belongs to id 2 and rank 2 to id 1, so the page reads 2 then 1; id 3 from the
        // first replace and id 4 of challenge 4 are absent.
        assertEquals(listOf(2L, 1L), (page as PagingSource.LoadResult.Page).data.map { it.userId })
    }
}
