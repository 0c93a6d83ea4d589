/*
 * Reads and writes acquired challenges for a character through Room on the widget DAO's database,
 * returning achievement models built by the shared challenge mapper. The observable wall wraps a
 * table-watching Room flow in a collector that maps each emitted row list. Lookups and inserts run
 * through performSuspending with statement objects. acquireChallenge reads first and writes only
 * when that read finds something.
 */
package app.character

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.db.query.MixedRecordStatement
import app.ui.DatabaseAction
import app.model.AchievementModel
import app.model2.ChallengeWithAcquireTime
import app.mapper.ChallengeMapper
import app.data.entity.AcquiredChallengeEntity
import kotlin.time.Clock
import studio.melsaro.data.repository.local.AppDataBase

class AchievementRepository(
    val database: AppDataBase,
    val achievementMapper: ChallengeMapper
) {
    /**
     * The achievement wall of [characterId], listed again whenever an achievement is acquired:
     * DatabaseAction kind 16 gives every achievement with this character's acquire time, kind 15
     * only the acquired ones, newest first.
     */
    fun achievementFlow(characterId: String, kind: Int): Flow<List<AchievementModel>> {
        // The table name list decides when the query reruns: a write to acquired_challenge_entity
        // makes Room run the DatabaseAction again and emit a fresh list.
        val rawFlow = createFlow(
            database.appWidgetDao.db,
            false,
            arrayOf("acquired_challenge_entity"),
            DatabaseAction(kind, characterId, null)
        )
        // Each list of rows goes out mapped to achievement models.
        @Suppress("UNCHECKED_CAST")
        return flow<List<AchievementModel>> {
            // Collecting inside the flow builder starts the Room query per subscriber, and the
            // cast lets AchievementListCollector emit its mapped lists straight into this builder.
            rawFlow.collect(AchievementListCollector(11, this as FlowCollector<List<*>>, this@AchievementRepository))
        }
    }

    suspend fun acquireChallenge(acquiredId: Long, characterId: String): AchievementModel? {
        // No matching achievement means no insert, so an unknown id never gets an acquired row.
        val existing = findAchievement(acquiredId, characterId) ?: return null
        val entity = AcquiredChallengeEntity(
            acquiredId,
            null,
            characterId,
            Clock.System.now(),
            true
        )
        val dao = database.appWidgetDao
        // Runs the insert as a writing call inside a transaction.
        performSuspending(dao.db, false, true, AcquiredChallengeInsert(3, dao, entity))
        // This model comes from the read before the insert, so it does not carry the acquire time
        // just written.
        return existing
    }

    suspend fun findAchievement(challengeId: Long, characterId: String): AchievementModel? {
        val dao = database.appWidgetDao
        // Read-only call outside a transaction; a null row returns null before the mapper is
        // reached.
        val rawRecord = performSuspending(
            dao.db,
            true,
            false,
            MixedRecordStatement(characterId, challengeId, dao)
        ) as ChallengeWithAcquireTime?
            ?: return null
        return achievementMapper.mapChallenge(rawRecord)
    }

    /**
     * Runs a read-only query for the pair and casts its result straight to Boolean.
     */
    suspend fun fetchRawAchievement(challengeId: Long, characterId: String): Boolean {
        return performSuspending(
            database.appWidgetDao.db,
            true,
            false,
            MixedRecordStatement(characterId, 5, challengeId)
        ) as Boolean
    }
}
