/*
 * Groups ten dependencies into one holder: the task, task log, backpack, achievement, character,
 * reward log count, TorriVia damage log and TorriVia participation stores, the app preferences and
 * the sync work manager. It adds no logic, and each one is exposed as the read-only property it
 * was constructed with.
 */
package app.sync.usecase

import app.character.AchievementRepository

import app.prefs.AppPreferences
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaParticipationRepository
import app.prefs.BackpackDao
import app.prefs.CharacterRepository
import app.prefs.RewardLogCountRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository

import app.sync2.SyncWorkManager

class SyncRepositories(
    val taskRepository: TaskDao,
    val taskLogRepository: TaskLogRepository,
    val syncWorkManager: SyncWorkManager,
    val appSettingRepository: AppPreferences,
    val backpackRepository: BackpackDao,
    val achievementRepository: AchievementRepository,
    val characterRepository: CharacterRepository,
    val rewardLogRepository: RewardLogCountRepository,
    val torriViaDamageLogRepository: TorriViaDamageLogRepository,
    val torriViaParticipationRepository: TorriViaParticipationRepository
)
