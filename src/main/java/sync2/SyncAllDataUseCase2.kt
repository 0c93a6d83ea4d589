/*
 * Pushes every locally changed record since the last global sync to the server in one request,
 * then stores parts of the reply and moves the local sync timestamps forward. The flow runs in a
 * fixed order: read the character id and stored sync time, query each store for changes after that
 * time, build one request, push it, persist the reply's boss data, then update the character,
 * preference and global timestamps. A null result means nothing was sent, or a local write after
 * the push did not complete. Each timestamp update depends on the earlier steps having succeeded.
 */
package sync2

import app.character.AchievementRepository
import app.logging.Logger2
import app.network.ApiException
import app.network.ClientManagerHolder
import app.prefs.BackpackDao
import app.prefs.AppPreferences
import app.prefs.BadgeDao
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaParticipationRepository
import app.prefs.CharacterRepository
import app.prefs.OwnedCustomizationRepository
import app.prefs.RewardLogCountRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.remote.model.CharacterDTO
import app.remote.model.PushAllDataRequest
import app.remote.model.PushAllDataResponse
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessage

/**
 * Holds only the collaborators it needs; the one sync step it performs is in invoke, which reads
 * and writes these stores in sequence.
 */
class SyncAllDataUseCase2(
    private val torriViaDamageLogRepository: TorriViaDamageLogRepository,
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
    private val ownedBadgeRepository: BadgeDao,
    private val ownedCharacterCustomizationRepository: OwnedCustomizationRepository,
    private val rewardLogRepository: RewardLogCountRepository,
    private val characterRepository: CharacterRepository,
    private val appSettingRepository: AppPreferences,
    private val taskRepository: TaskDao,
    private val taskLogRepository: TaskLogRepository,
    private val syncApi: ClientManagerHolder,
    private val appDataBase: AppDataBase,
    private val backpackRepository: BackpackDao,
    private val achievementRepository: AchievementRepository,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {
    /**
     * Only the persist step is wrapped in try/catch, so an error from the network call leaves
     * invoke before any local timestamp changes.
     */
    @Throws(ApiException::class)
    suspend operator fun invoke(
    ): PushAllDataResponse? {
        Logger2.c(s = "", n = "SyncAllDataUseCase")
        Logger2.c(s = "PUSH ------ 推送本地数据到服务器 ------ START", n = "SyncAllDataUseCase")

        // A null id from the flow becomes an empty string before it is passed to the per-character
        // queries below.
        val characterId = getCharacterIdFlowUseCase().first() ?: ""
        // This stored global timestamp is the lower bound for every query below. It is moved
        // forward only at the end of a fully successful run.
        val lastSyncTime = appSettingRepository.dataStore.data.map { it[AppPreferences.globalLastSyncTime] }.first()
        Logger2.c(
            s = "客户端同步时间: ${lastSyncTime?.toDateTime()}, characterId: $characterId",
            n = "SyncAllDataUseCase"
        )

        // Most queries filter by both time and character id. The preference, character and boss
        // participation queries take only the time.
        val tasks = taskRepository.getTasks(lastSyncTime, characterId)
        val taskLogs = taskLogRepository.getTaskLogs(lastSyncTime, characterId)
        val backpacks = backpackRepository.getBackpacks(lastSyncTime, characterId)
        val challenges = achievementRepository.getChallenges(lastSyncTime, characterId)
        val rewardLogs = rewardLogRepository.getRewardLogs(lastSyncTime, characterId)
        val preference = appSettingRepository.pushPreferenceIfNeeded(lastSyncTime)
        val character = characterRepository.getModifiedMessage(lastSyncTime)
        val bossDamageLogs =
            torriViaDamageLogRepository.getBossDamageLogs(lastSyncTime, characterId)
        val bossParticipations =
            torriViaParticipationRepository.getAllParticipants(lastSyncTime)
        val challengeBadges = ownedBadgeRepository.getBadges(lastSyncTime, characterId)
        val ownedCustomizations =
            ownedCharacterCustomizationRepository.getOwnedCustomizations(lastSyncTime, characterId)

        // Lists count as nothing when empty, and the preference and character count as nothing
        // when null. Only if all eleven are empty does the method return null without calling the
        // server.
        if (ownedCustomizations.isEmpty() &&
            rewardLogs.isEmpty() &&
            tasks.isEmpty() &&
            taskLogs.isEmpty() &&
            backpacks.isEmpty() &&
            challenges.isEmpty() &&
            bossDamageLogs.isEmpty() &&
            bossParticipations.isEmpty() &&
            challengeBadges.isEmpty() &&
            preference == null &&
            character == null
        ) {
            Logger2.c(s = "没有数据,不需要推送,推送数据完成 ------", n = "SyncAllDataUseCase")
            Logger2.c(s = "PUSH ------ 推送本地数据到服务器 ------ END", n = "SyncAllDataUseCase")
            Logger2.c(s = "", n = "SyncAllDataUseCase")
            return null
        }

        // Prints one count per category, with the preference and character shown as 1 or 0.
        Logger2.a(
            s = "\n推送数据 ------------\n" +
                    "上次同步时间(${lastSyncTime}): ${lastSyncTime?.toDateTime()}" +
                    "\n" +
                    "习惯任务: ${tasks.size}" +
                    "\n" +
                    "习惯日志: ${taskLogs.size}" +
                    "\n" +
                    "奖励日志: ${rewardLogs.size}" +
                    "\n" +
                    "背包: ${backpacks.size}" +
                    "\n" +
                    "挑战: ${challenges.size}" +
                    "\n" +
                    "BOSS挑战伤害日志: ${bossDamageLogs.size}" +
                    "\n" +
                    "BOSS挑战参与日志: ${bossParticipations.size}" +
                    "\n" +
                    "挑战徽章数据: ${challengeBadges.size}" +
                    "\n" +
                    "偏好设置: ${if (preference != null) 1 else 0}" +
                    "\n" +
                    "角色: ${if (character != null) 1 else 0}" +
                    "\n" +
                    "拥有的自定义皮肤: ${ownedCustomizations.size}" +
                    "\n",
            n = "SyncAllDataUseCase"
        )

        val installId = appSettingRepository.getAppInstallId()
        // The id is read from the flow a second time here. The request's characterId comes from
        // this read, while the queries above used the first one.
        val characterId2 = getCharacterIdFlowUseCase().first() ?: ""

        val request = PushAllDataRequest(
            characterId = characterId2,
            installId = installId,
            latestSyncTime = lastSyncTime,
            tasks = tasks,
            taskLogs = taskLogs,
            backpacks = backpacks,
            challenges = challenges,
            rewardLogs = rewardLogs,
            preference = preference,
            character = character?.let {
                // Copies the changed character message field by field into the transfer type. The
                // message's isModified flag is not part of this copy.
                CharacterDTO(
                    characterId = it.characterId,
                    isNameValid = it.isNameValid,
                    name = it.name,
                    gender = it.gender,
                    level = it.level,
                    health = it.health,
                    maxHealth = it.maxHealth,
                    experience = it.experience,
                    gemstone = it.gemstone,
                    strength = it.strength,
                    agility = it.agility,
                    intelligence = it.intelligence,
                    equippedModel = it.equippedModel,
                    equippedHeadwear = it.equippedHeadwear,
                    equippedUpperwear = it.equippedUpperwear,
                    equippedLowerwear = it.equippedLowerwear,
                    equippedLeftweapon = it.equippedLeftweapon,
                    equippedRightweapon = it.equippedRightweapon,
                    equippedBackjewelry = it.equippedBackjewelry,
                    lastSyncTime = it.lastSyncTime,
                    eyeId = it.eyeId,
                    bodyId = it.bodyId,
                    hairId = it.hairId
                )
            },
            torriViaDamageLogs = bossDamageLogs,
            torriViaParticipations = bossParticipations,
            torriViaBadgeList = challengeBadges,
            ownedCharacterCustomizationList = ownedCustomizations
        )

        // The request also carries the old sync time as latestSyncTime, together with the install
        // id.
        val response = syncApi.service.pushAllData(request)
        // Any exception from storing the reply's boss data is printed and turned into false rather
        // than rethrown.
        val persisted = try {
            appDataBase.bossDamageLogDao().persistPushResponseBossData(response)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // When the store fails, no timestamp moves. The next run queries from the same old time
        // and sends the same records again.
        if (!persisted) {
            Logger2.a(s = "本地同步时间戳更新失败", n = "SyncAllDataUseCase")
            return null
        }

        /*updateCharacterLastSyncTime*/run {
            // The character is updated only when one was sent. Its copy takes the server's time
            // and has isModified cleared, so it drops out of the next changed-message query.
            if (character != null) {
                characterRepository.updateMessage {
                    withLastSyncTime(response.lastSyncTime)
                }
            }
        }

        run updatePreferenceSetting@{
            Logger2.d(s = "updatePreferenceSetting") {
                "preference: $preference, response.sucessPreference: \n${response.toPrettyString()}"
            }
            // With no preference sent, its own timestamp is left as it is.
            if (preference == null) return@updatePreferenceSetting
            // The update counts as successful only when it returns exactly the server time. A null
            // or different value makes invoke return null, after the character has already been
            // updated but before the global time has moved.
            appSettingRepository.updateLastSyncTime(response.lastSyncTime)?.takeIf {
                it == response.lastSyncTime
            } ?: return let {
                Logger2.a(s = "偏好设置的本地同步时间戳更新失败", n = "SyncAllDataUseCase")
                null
            }
        }

        // The same check is applied to the global time. If the server sent 1000 and the update
        // returns 1000, the method goes on. If it returns null or any other value, invoke returns
        // null.
        val globalSyncTime = appSettingRepository.updateGlobalLastSyncTime(response.lastSyncTime)?.takeIf {
            it == response.lastSyncTime
        } ?: return let {
            Logger2.a(s = "全局的同步时间戳更新失败", n = "SyncAllDataUseCase")
            null
        }

        // After the checks, the server time and the stored global time are equal, and both are
        // logged.
        val serverSyncTime = response.lastSyncTime
        val log1 =
            "服务器同步时间($serverSyncTime): ${serverSyncTime.toDateTime()}\n客户端同步时间($globalSyncTime): ${globalSyncTime.toDateTime()}\n"
        Logger2.c(s = log1, n = "SyncAllDataUseCase")

        Logger2.c(s = "PUSH ------ 推送本地数据到服务器 ------ END", n = "SyncAllDataUseCase")
        Logger2.c(s = "", n = "SyncAllDataUseCase")

        return response
    }

    /**
     * Gives a copy with the new sync time and with isModified set to false, leaving every other
     * field unchanged.
     */
    private fun CharacterMessage.withLastSyncTime(lastSyncTime: Long): CharacterMessage {
        return this.copy(
            lastSyncTime = lastSyncTime,
            isModified = false
        )
    }
}
