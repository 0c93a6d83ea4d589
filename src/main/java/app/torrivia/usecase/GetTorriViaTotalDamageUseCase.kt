/*
 * Returns the current character's summed damage for one challenge. It reads the character id from
 * settings and queries the damage-log DAO with it.
 */
package app.torrivia.usecase

import app.prefs.TorriViaDamageLogRepository
import app.usecase.GetCharacterIdFlowUseCase
import app.flow6.t

class GetTorriViaTotalDamageUseCase(
    val torriViaDamageLogRepository: TorriViaDamageLogRepository,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {
    suspend fun getTotalDamage(challengeId:Long):Long {
        val characterId = getCharacterIdFlowUseCase.appSettingRepository.characterIdFlow.t() ?: ""
        // A null result from the DAO is reported as zero damage.
        return torriViaDamageLogRepository.database.torriViaDamageLogDao().damage(characterId, challengeId)?:0L
    }
}
