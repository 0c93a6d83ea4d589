/*
 * Stores and pages a challenge's rankings. replaceRankings turns fetched DTOs into entities and
 * hands them to the achievement DAO under the boss id. rankingPagingSource pages the stored rows,
 * and toRankings maps each paged entity to the model the board draws. The getters expose the
 * collaborators to the use cases.
 */
package app.prefs

import app.network.HttpClientManager
import app.remote.model.TorriViaRankingDto
import app.mapper.CharacterCustomizationMapper
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import app.data.entity.TorriViaRankingEntity
import app.model.TorriViaRanking
import studio.melsaro.data.repository.local.AppDataBase

class TorriViaRankingRepository(
    private val appDataBase: AppDataBase,
    private val torriViaRankingMapper: CharacterCustomizationMapper,
    private val httpClientManager: HttpClientManager
) {

    suspend fun replaceRankings(bossId: Long, rankings : List<TorriViaRankingDto>){
        // The boss id is passed to mapTorriViaRanking together with each DTO; an empty list
        // reaches the DAO as an empty entry list.
        val entries = rankings.map { CharacterCustomizationMapper.mapTorriViaRanking(bossId,it) }
        appDataBase.achievementDao().replaceRankings(bossId,entries)
    }

    val httpClient: HttpClientManager
        get() = httpClientManager

    val rankingMapper: CharacterCustomizationMapper
        get() = torriViaRankingMapper

    val database: AppDataBase
        get() = appDataBase

    /** The challenge's ranking rows page by page, best rank first, again on each change of the table. */
    fun rankingPagingSource(challengeId: Long): PagingSource<Int, TorriViaRankingEntity> =
        RankingPagingSource(appDataBase, challengeId)

    /** Each ranking row with the look the board draws. */
    fun toRankings(pagingData: PagingData<TorriViaRankingEntity>): PagingData<TorriViaRanking> =
        pagingData.map { torriViaRankingMapper.buildCharacterCustomization(it) }
}
