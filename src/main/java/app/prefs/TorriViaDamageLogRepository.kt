/*
 * Reads damage log rows through torriViaDamageLogEntityDao, either as a flow from
 * remoteTorriViaAllFlow or as a one-shot query whose rows are copied field by field into
 * TorriViaDamageLogDTO.
 */
package app.prefs

import app.remote.model.TorriViaDamageLogDTO
import studio.melsaro.data.repository.local.AppDataBase

class TorriViaDamageLogRepository(
    val database: AppDataBase
) {

    val bossDamageLogFlow = database.torriViaDamageLogEntityDao().remoteTorriViaAllFlow()

    /**
     * Both lastSyncTime, null included, and characterId are handed unchanged to the DAO query,
     * which decides which rows they select.
     */
    suspend fun getBossDamageLogs(
        lastSyncTime: Long?,
        characterId: String
    ): List<TorriViaDamageLogDTO> = database.torriViaDamageLogEntityDao()
        .findRemoteBossDamageLog(
            lastSyncTime = lastSyncTime,
            characterId = characterId
        ).map { entity ->
            TorriViaDamageLogDTO(
                id = entity.id,
                taskId = entity.taskId,
                challengeId = entity.challengeId,
                createTime = entity.createTime,
                checkInDate = entity.checkInDate,
                damage = entity.damage,
                lastSyncTime = entity.lastSyncTime,
                characterId = entity.characterId
            )
        }
}
