/*
 * Wraps AppDataBase DAO calls for challenge participation. Write and count queries are reduced to
 * Booleans that are true when the DAO returns a number above zero. Rows are mapped into
 * TorriViaParticipation models or TorriViaParticipationDTO objects. Most calls go through
 * taskLogDao; getJoinedTaskUUID reads torriViaParticipationDao.
 */
package app.prefs

import app.model.TorriViaParticipation
import app.remote.model.TorriViaParticipationDTO
import studio.melsaro.data.repository.local.AppDataBase
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TorriViaParticipationRepository(
    val appDataBase: AppDataBase
) {

    suspend fun updateParticipation(
        challengeId: Long,
        ranking: Long?,
        totalDamage: Long?
    ): Boolean {
        // Ranking and totalDamage are passed as given, nulls included; a result of 1 gives true
        // and 0 gives false.
        return appDataBase.taskLogDao().updateTorriViaParticipation(
            challengeId, ranking, totalDamage
        ) > 0
    }

    /**
     * Read once during construction, so every caller shares this one Flow, and appDataBase must be
     * ready when the repository is built.
     */
    val participationFlow = appDataBase.taskLogDao().getAllTorriViaParticipations()
    suspend fun removeParticipation(
        challengeId: Long,
        forceCount: Long
    ): Boolean{
        // forceCount is passed as the second argument of this cancelParticipation overload;
        // deleteParticipationByUUID uses the overload that takes a UUID.
        return appDataBase.taskLogDao().cancelParticipation(
            challengeId, forceCount
        ) > 0

    }

     /**
      * The participation in the challenge, or null, again on each change.
      */
     fun observeParticipation(
        taskId: Long
    ):Flow<TorriViaParticipation?> {

       val res = appDataBase.taskLogDao().isJoinChallenge(
            taskId
        )
        // Each emitted row is converted with toModel, and a null row stays null.
        return res.map { it?.toModel() }
    }

    suspend fun isBossCompleted(
        taskId: Long
    ): Boolean {
        // Comparing with true turns a null result into false.
        return appDataBase.taskLogDao().isBossCompleted(taskId) == true
    }

    suspend fun getAllParticipants(
        userId: Long?
    ): List<TorriViaParticipationDTO> {
        // userId goes to the DAO as given, null included; ranking is set to null rather than
        // copied, unlike in getParticipation.
        return appDataBase.taskLogDao().findAllParticipants(userId).map {
            TorriViaParticipationDTO(
                id = it.id,
                challengeId = it.challengeId,
                taskId = it.taskId,
                isJoined = it.isJoined,
                isComplete = it.isComplete,
                totalDamage = it.totalDamage,
                bossImageUrl = it.bossImageUrl,
                month = it.month,
                year = it.year,
                ranking = null,
                lastSyncTime = it.lastSyncTime,
                isArchive = it.isArchive
            )
        }
    }

    suspend fun getParticipation(
        taskId: UUID
    ): TorriViaParticipation? {
        // Returns null when no row matches; the row's bossImageUrl becomes bossImage.
        return appDataBase.taskLogDao().getTorriViaParticipation(
            taskId
        )?.let { entity ->
            TorriViaParticipation(
                id = entity.id,
                challengeId = entity.challengeId,
                taskId = entity.taskId,
                isJoined = entity.isJoined,
                isComplete = entity.isComplete,
                totalDamage = entity.totalDamage,
                ranking = entity.ranking,
                lastSyncTime = entity.lastSyncTime,
                bossImage = entity.bossImageUrl,
                month = entity.month,
                year = entity.year,
                isArchive = entity.isArchive,
                numberOfParticipants = entity.numberOfParticipants
            )
        }
    }

    suspend fun hasParticipation(
        taskId: Long
    ): Boolean {
        // True for any count above zero, such as 2, and false for 0.
        return appDataBase.taskLogDao().isChallengeParticipationExpired(taskId) > 0
    }

    suspend fun hasParticipantEntry(
        challengeId: Long, currentParticipantId: UUID
    ): Boolean {
        // challengeId is passed as the DAO's taskId parameter.
        return appDataBase.taskLogDao().checkParticipantInChallenge(
            taskId = challengeId,
            participantId = currentParticipantId
        ) > 0
    }

    /** The database, under the name the boss use cases read it by. */
    val database: AppDataBase
        get() = appDataBase

    /** The task joined to challenge [challengeId], or null. */
    suspend fun getJoinedTaskUUID(challengeId: Long): UUID? =
        appDataBase.torriViaParticipationDao().getCharacterId(challengeId)

    /** Leaves challenge [challengeId] with task [taskId]; true when a row changed. */
    suspend fun deleteParticipationByUUID(challengeId: Long, taskId: UUID): Boolean =
        appDataBase.taskLogDao().cancelParticipation(challengeId, taskId) > 0
}
