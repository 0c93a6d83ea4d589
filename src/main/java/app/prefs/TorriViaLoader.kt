/*
 * Loads one challenge row by id from the torriVia DAO and assembles it into a TorriVia with
 * ChallengeAssembler. The assembler receives two lookups: localized text by id, and character
 * details from the preset-task repository.
 */
package app.prefs

import app.mapper.ChallengeAssembler
import app.model.TorriVia
import studio.melsaro.data.repository.local.AppDataBase

class TorriViaLoader(
    val appDataBase: AppDataBase,
    val torriViaMapper: ChallengeAssembler,
    private val presetTaskRepository: CharacterRepository2,
    private val localizedTextRepository : LocalizedEntityDao
) {

    suspend fun loadTorriVia(bossId: Long): TorriVia? {
        val challenge = appDataBase.torriViaDao().getChallengeById(bossId)
        // When no row has that id, the result is null and the assembler is not called.
        return challenge?.let { torriVia ->
            torriViaMapper.buildChallengeEntity(
                entity = torriVia,
                localizer = localizedTextRepository::getById,
                presetTaskLookup = presetTaskRepository::getCharacterDetail)
        }
    }

    /** The database, under the name the boss use cases read it by. */
    val database: AppDataBase
        get() = appDataBase
}
