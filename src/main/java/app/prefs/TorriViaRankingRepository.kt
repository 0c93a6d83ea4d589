package app.prefs

import app.network.HttpClientManager
import app.remote.model.TorriViaRankingDto
import app.mapper.CharacterCustomizationMapper
import studio.melsaro.data.repository.local.AppDataBase

class TorriViaRankingRepository(
    private val appDataBase: AppDataBase,
    private val torriViaRankingMapper: CharacterCustomizationMapper,
    private val httpClientManager: HttpClientManager
) {

    /**
     * Every DTO is mapped with the same bossId before the DAO replaces that boss's rankings. An
     * empty list passes no entries.
     */
    suspend fun replaceRankings(bossId: Long, rankings : List<TorriViaRankingDto>){
        val entries = rankings.map { torriViaRankingMapper.mapTorriViaRanking(bossId,it) }
        appDataBase.achievementDao().replaceRankings(bossId,entries)
    }

}
