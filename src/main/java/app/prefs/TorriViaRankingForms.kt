package app.prefs

import app.mapper.CharacterCustomizationMapper
import app.remote.model.TorriViaRankingDto

/** The mapping as TorriViaRankingRepository calls it, on the mapper it holds (the mapping is its companion's). */
internal fun CharacterCustomizationMapper.mapTorriViaRanking(challengeId: Long, dto: TorriViaRankingDto) =
    CharacterCustomizationMapper.mapTorriViaRanking(challengeId, dto)
