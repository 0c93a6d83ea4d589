package app.torrivia.usecase

import dao.BossParticipationDao
import java.util.UUID

/** The task joined to challenge [challengeId] (the DAO's getCharacterId selects the taskId). */
suspend fun BossParticipationDao.getTaskIdByChallengeId(challengeId: Long): UUID? = getCharacterId(challengeId)
