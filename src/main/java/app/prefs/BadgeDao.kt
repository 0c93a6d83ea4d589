/*
 * Reads a character's owned badges through the shopItemDao of AppDataBase. Each row is copied
 * field by field into an OwnedBadgeDTO, keeping the order the query returns them in.
 */
package app.prefs

import app.data.entity.OwnedBadgeEntity
import app.mapper.LocalizedTextMapper
import app.mapper.OwnedBadgeExtraParser
import app.remote.model.OwnedBadgeDTO
import studio.melsaro.data.repository.local.AppDataBase

class BadgeDao(
    private val ownedBadgeMapper: OwnedBadgeExtraParser,
    val database: AppDataBase,
    private val localizedTextMapper: LocalizedTextMapper
) {

    /**
     * Retrieves a list of badges (owned challenges) as [OwnedBadgeDTO] objects
     * that are associated with the specified characterId.
     */
    suspend fun getBadges(
        sinceUpdatedAt: Long?,
        characterId: String
    ): List<OwnedBadgeDTO> {
        // A null sinceUpdatedAt reads every owned badge of the character; any other value, zero
        // included, picks getOwnedBadgesSince, which receives only the character id.
        val challenges = if (sinceUpdatedAt == null)
            this.database.shopItemDao().getOwnedBadges(characterId)
        else
            this.database.shopItemDao().getOwnedBadgesSince(characterId = characterId)

        // The DTO carries the entity's lastSyncTime under the same name.
        return challenges.map { challenge: OwnedBadgeEntity ->
            OwnedBadgeDTO(
                challengeId = challenge.challengeId,
                createTime = challenge.createTime,
                nameId = challenge.nameId,
                imageUrl = challenge.imageUrl,
                lastSyncTime = challenge.lastSyncTime,
                characterId = challenge.characterId
            )
        }
    }
}
