/*
 * Writes preset tasks through dailyTaskDao and rebuilds one as a PresetTask by joining the task
 * row with its title and subtitle translations from bossRankingDao. Reading returns null as soon
 * as the task row or either translation is missing.
 */
package app.prefs

import androidx.room.withTransaction
import app.mapper.LocalizedTextMapper
import app.model.PresetTask
import app.remote.model.PresetTaskDTO
import studio.melsaro.data.repository.local.AppDataBase

class CharacterRepository2(
    private val database: AppDataBase,
    private val localizedTextMapper: LocalizedTextMapper
) {

    suspend fun saveCharacterInTransaction(
        presetTask: PresetTaskDTO
    ) {
        // The upsert runs inside a Room transaction, so it commits or rolls back as one unit.
        database.withTransaction {
            database.dailyTaskDao().upsertPresetTask(presetTask)
        }
    }

    suspend fun getCharacterDetail(id: Long) : PresetTask? {
        val characterEntity = database.dailyTaskDao().findById(id) ?: return null

        // Both translations must resolve; a missing one drops the whole result instead of leaving
        // a blank field.
        val characterTitle = (database.bossRankingDao().findTranslationById(characterEntity.titleId)
            ?.let {
                localizedTextMapper.toProfileRequest(it)
            }) ?: return null

        val characterSubTitle = (database.bossRankingDao().findTranslationById(characterEntity.subTitleId)?.let { localizedTextEntity ->
            localizedTextMapper.toProfileRequest(localizedTextEntity)
        }) ?: return null

        return PresetTask(
            id = characterEntity.id,
            title = characterTitle,
            subTitle = characterSubTitle,
            iconName = characterEntity.iconName,
            taskType = characterEntity.taskType,
            totalCheckInCount = characterEntity.totalCheckInCount
        )

    }

}
