package app.sync

import app.mapper.CharacterCustomizationMapper
import app.remote.model.TorriViaRankingDto

/** The mapping as BossRankingLoader calls it, on the mapper it holds (the mapping is its companion's). */
fun CharacterCustomizationMapper.mapTorriViaRanking(challengeId: Long, dto: TorriViaRankingDto) =
    CharacterCustomizationMapper.mapTorriViaRanking(challengeId, dto)
