package app.helper

import androidx.datastore.preferences.core.edit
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
import studio.melsaro.data.repository.local.message.CharacterMessage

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
            // The user's rows go; the catalogues the asset ships (shop items, achievements,
            // customisations, localized texts, preset tasks, boss challenges) stay.
            appDataBase.taskDao().deleteAllTasks()
            appDataBase.taskLogDao().deleteAllTaskLogs()
            appDataBase.backpackDao().deleteAllBackpacks()
            appDataBase.rewardLogDao().deleteAllRewardLogs()
            appDataBase.torriViaParticipationDao().deleteAllParticipations()
            appDataBase.torriViaDamageLogDao().deleteAllDamageLogs()
            appDataBase.shopItemDao().deleteAllOwnedBadges()
            appDataBase.achievementDao().deleteAllRankings()
            appDataBase.torriViaRankingRemoteKeysDao().deleteAll()
            appDataBase.ownedCustomizationEntityDao().deleteAllOwnedCustomizations()
            // Acquired achievements go back to not acquired (no acquire time).
            appDataBase.appWidgetDao().deleteAllAcquiredChallenges()
        }
        // No character is set up any more: the character store goes back to its default and the
        // setup flag is cleared, so the next pull fetches the boss challenge data in full again.
        // The sync markers are the caller's to clear.
        characterRepository.updateMessage { CharacterMessage() }
        appSettingRepository.dataStore.edit { it.remove(AppPreferences.hasSetupCharacter) }
        Logger2.log(6, "resetAll Data End -------------", null)
    }
}
