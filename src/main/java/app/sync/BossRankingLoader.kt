/*
 * Fetches one challenge's ranking from the network page by page and caches it in Room for the
 * Paging library. BossRankingLoader is the RemoteMediator: load hands every request to
 * loadRanking. That method picks a page number from the per-item remote keys, fetches up to 50
 * entries, maps them to entities and writes entities and keys in one transaction. The database is
 * the shared state, since the keys written on one load decide the page requested by the next.
 * Loading stops once 200 rows are counted or a page comes back empty.
 */
package app.sync

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.data.entity.TorriViaRankingEntity
import app.data.entity.TorriViaRankingRemoteKeysEntity
import app.mapper.CharacterCustomizationMapper
import app.network.HttpClientManager
import studio.melsaro.data.repository.local.AppDataBase
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class BossRankingLoader(
    private val challengeId: Long,
    private val repoDatabase: AppDataBase,
    private val httpClientManager: HttpClientManager,
    private val torriViaRankingMapper: CharacterCustomizationMapper
) : RemoteMediator<Int, TorriViaRankingEntity>() {

    /** The form BossRankingViewModel builds it in. */
    constructor(
        challengeId: Long,
        apiService: HttpClientManager,
        rankingMapper: CharacterCustomizationMapper,
        bossDao: AppDataBase
    ) : this(challengeId, bossDao, apiService, rankingMapper)

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, TorriViaRankingEntity>
    ): MediatorResult = loadRanking(loadType, state)

    suspend fun loadRanking(
        loadType: LoadType,
        state: PagingState<Int, TorriViaRankingEntity>
    ): RemoteMediator.MediatorResult {
        val remoteKeysDao = repoDatabase.torriViaRankingRemoteKeysDao()
        val rankingDao = repoDatabase.achievementDao()

        val page = when (loadType) {
            LoadType.REFRESH -> {
                // 앵커 위치에 가장 가까운 항목의 페이지부터 새로고침
                val anchorPosition = state.anchorPosition
                val closestItem = anchorPosition?.let { state.closestItemToPosition(it) }

                val remoteKey = closestItem?.let {
                    remoteKeysDao.getRemoteKeysById(it.id)
                }
                // With no anchor or no stored key the refresh starts at page 1; otherwise nextKey
                // minus one gives the page that item came from, e.g. nextKey 3 reloads page 2.
                remoteKey?.nextKey?.minus(1) ?: 1
            }

            LoadType.PREPEND -> {
                val firstNonEmptyPage = state.pages.firstOrNull { it.data.isNotEmpty() }
                val firstItem = firstNonEmptyPage?.data?.firstOrNull()

                val remoteKey = firstItem?.let {
                    remoteKeysDao.getRemoteKeysById(it.id)
                }

                // A null prevKey ends the call early: it reports end of pagination when a key
                // exists, meaning page 1 is already loaded, and not when no key has been stored
                // yet.
                remoteKey?.prevKey ?: return RemoteMediator.MediatorResult.Success(remoteKey != null)
            }

            LoadType.APPEND -> {
                val lastNonEmptyPage = state.pages.lastOrNull { it.data.isNotEmpty() }
                val lastItem = lastNonEmptyPage?.data?.lastOrNull()

                val remoteKey = lastItem?.let {
                    remoteKeysDao.getRemoteKeysById(it.id)
                }

                // Same rule at the tail: a key whose nextKey is null means the last page was
                // reached.
                remoteKey?.nextKey ?: return RemoteMediator.MediatorResult.Success(remoteKey != null)
            }
        }

        return try {
            // A refresh counts as zero rows because its rows are about to be deleted below.
            val currentCount = if (loadType == LoadType.REFRESH) 0 else rankingDao.countRankings()

            // 데이터가 200개 이상이면 더 이상 로드하지 않음
            val responseDtos = if (currentCount >= 200) {
                emptyList()
            } else {
                // 남은 데이터 개수 계산 (최대 200개까지)
                val remainingSlots = 200 - (page - 1) * 50
                // Page 4 gives 200 - 150 = 50 slots and a full page; page 5 gives 0, so pageSize
                // is 0 and no request is made.
                val pageSize = if (remainingSlots < 50) remainingSlots else 50

                if (pageSize <= 0) emptyList() else httpClientManager.getTorriViaRanking(
                    page,
                    pageSize,
                    challengeId
                )
            }

            val rankings = responseDtos.map {
                torriViaRankingMapper.mapTorriViaRanking(challengeId, it)
            }

            // An empty result, whether from the cap or from the server, marks the end and leaves
            // nextKey null.
            val isEndReached = rankings.isEmpty()

            repoDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Clearing old keys and this challenge's rows in the same transaction as the
                    // inserts keeps keys and rows matching for readers.
                    remoteKeysDao.deleteAll()
                    rankingDao.deleteRankingsByChallengeId(challengeId)
                }

                val remoteKeys = rankings.map {
                    TorriViaRankingRemoteKeysEntity(
                        repoId = it.id,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (isEndReached) null else page + 1
                    )
                }

                remoteKeysDao.insertOrReplace(remoteKeys)
                rankingDao.insertOrReplace(rankings)
            }

            RemoteMediator.MediatorResult.Success(isEndReached)
        } catch (e: IOException) {
            // Network and any other failure become an Error result instead of an exception thrown
            // out of the mediator.
            RemoteMediator.MediatorResult.Error(e)
        } catch (e: Exception) {
            RemoteMediator.MediatorResult.Error(e)
        }
    }
}
