/*
 * Fetches a challenge's total damage, passes it to removeParticipation on the participation
 * repository, and logs the total with the call's success flag.
 */
package app.boss

import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import app.log.Logger2
import app.prefs.TorriViaParticipationRepository

/** 更新累计伤害并输出日志 */
class BossDamageLogger(
    val totalDamageUseCase: GetTorriViaTotalDamageUseCase,
    val torriViaParticipationRepository: TorriViaParticipationRepository,
) {
    suspend fun logTotalDamage(challengeId: Long) {
        val total = totalDamageUseCase.getTotalDamage(
            torriViaId = challengeId
        )
        // The total is read first because it feeds totalAmount; a false result is only logged,
        // never thrown.
        val success = torriViaParticipationRepository.removeParticipation(
            torriViaId = challengeId,
            totalAmount = total,
        )
        Logger2.log(
            priority = 2,
            message = "5. 更新BOSS挑战总伤害信息 for challengeId: $challengeId is $total, result = ${if (success) "Success" else "Failed"}",
            tag = "BOSS_CHALLENGE_DEBUG",
        )
    }
}
