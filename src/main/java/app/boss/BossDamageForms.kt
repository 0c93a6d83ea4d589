package app.boss

import app.prefs.TorriViaParticipationRepository
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase

/** The challenge's total damage, under the argument name the logger passes it by. */
internal suspend fun GetTorriViaTotalDamageUseCase.getTotalDamage(torriViaId: Long): Long = getTotalDamage(challengeId = torriViaId)

/** Stores [totalAmount] as the challenge's total damage; true when a participation changed. */
internal suspend fun TorriViaParticipationRepository.removeParticipation(torriViaId: Long, totalAmount: Long): Boolean =
    removeParticipation(challengeId = torriViaId, forceCount = totalAmount)
