package app.helper

import androidx.room.withTransaction
import app.character.AchievementRepository
import logging.Logger2
import app.prefs.AppPreferences
import app.prefs.BackpackDao
import app.prefs.BadgeDao
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaParticipationRepository
import app.prefs.TorriViaRankingRepository
import prefs.CharacterRepository
import app.prefs.OwnedCustomizationRepository
import app.prefs.RewardLogCountRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import studio.melsaro.data.repository.local.AppDataBase

/**
 * A helper class to reset all user data.
 *
 */
class DataResetter(
    private val characterRepository: CharacterRepository,
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao,
    private val backpackRepository: BackpackDao,
    private val rewardLogRepository: RewardLogCountRepository,
    private val appSettingRepository: AppPreferences,
    private val challengeParticipationRepository: TorriViaParticipationRepository,
    private val torriViaDamageLogRepository: TorriViaDamageLogRepository,
    private val ownedBadgeRepository: BadgeDao,
    private val torriViaRankingRepository: TorriViaRankingRepository,
    private val ownedCharacterCustomizationRepository: OwnedCustomizationRepository,
    private val appDataBase: AppDataBase,
    private val achievementRepository: AchievementRepository
) {

    /**
     * Resets the data inside a single database transaction.
     *
     */
    suspend fun resetAll() {
        // The start and end markers show whether the transaction returned.
        Logger2.log(6, "resetAll Data start -------------", null)
        appDataBase.withTransaction {
        }
        Logger2.log(6, "resetAll Data End -------------", null)
    }
}
