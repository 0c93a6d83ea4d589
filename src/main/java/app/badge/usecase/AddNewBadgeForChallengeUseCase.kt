/*
 * Creates an owned-badge row for one challenge. Two read-only, non-transactional Room queries
 * fetch an image URL and a name id for the challenge, and the current character id comes from the
 * character repository's flow. These are combined with the current time into an OwnedBadgeEntity,
 * which is inserted in a write transaction. A null from any of the three lookups returns early, so
 * nothing is written.
 */
package app.badge.usecase

import androidx.room.util.performSuspending
import app.data.entity.OwnedBadgeEntity
import app.prefs.BadgeDao
import app.prefs.TorriViaLoader
import app.usecase.GetCharacterIdFlowUseCase
import kotlin.time.Clock

class AddNewBadgeForChallengeUseCase(
    val ownedBadgeRepository: BadgeDao,
    val challengeRepository: TorriViaLoader,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {
    /**
     * 生成一条新BOSS的奖章数据。
     */
    suspend fun addNewBadge(challengeId: Long) {
        val imageUrl = performSuspending(
            challengeRepository.database.torriViaDao().__db,
            true,
            false,
            BossChallengeColumn(10, challengeId)
        ) as String? ?: return
        val name = performSuspending(
            challengeRepository.database.torriViaDao().__db,
            true,
            false,
            BossChallengeColumn(8, challengeId)
        ) as Long? ?: return
        val characterId =
            zf.e1_2.t(getCharacterIdFlowUseCase.characterRepository.characterIdFlow) as String? ?: return
        // New rows start flagged as modified, with no last sync time.
        val model = OwnedBadgeEntity(
            challengeId = challengeId,
            createTime = Clock.System.now(),
            isModified = true,
            lastSyncTime = null,
            imageUrl = imageUrl,
            nameId = name,
            characterId = characterId
        )
        val dao = ownedBadgeRepository.database.ownedBadgeDao()
        performSuspending(dao.__db, false, true, OwnedBadgeInsert(5, dao, model))
    }
}
