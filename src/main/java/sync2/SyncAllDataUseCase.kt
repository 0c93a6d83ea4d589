/*
 * Pulls the latest sync data from the server and writes it into local storage. execute first
 * compares the user id recorded at the last sync with the current user; if they differ it runs
 * resetAllDataUseCase and clears the stored sync user id and timestamp before building a
 * SyncPullRequest. The response lists are mapped into Room entities and passed to
 * syncDao.applySyncData inside one database transaction. Localized texts, the character and
 * preferences are then written through their repositories. The sync user id and server timestamp
 * are stored last, so a run that throws earlier does not advance the stored timestamp.
 */
package sync2

import androidx.datastore.preferences.core.edit
import androidx.room.withTransaction
import dto.SyncPullRequest
import dto.SyncPullResponse
import entity.BossBadgeLogEntity
import entity.BossDamageLogEntity
import entity.BossParticipationLogEntity
import entity.DailyRecordEntity
import entity.InventoryEntity
import app.data.entity.TaskEntity
import app.data.entity.TaskLogEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import log.Logger2
import mapper.OwnedBadgeMapper
import app.mapper.ShopItemMapper
import remote.SyncApi
import repository.AppSettingRepository
import repository.CharacterRepository
import repository.LocalizedTextRepository
import repository.UserRepository
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessage
import usecase.ResetAllDataUseCase
import util.formatTimeStamp

/**
 * Tag passed to every Logger2 call in this class.
 */
private const val LOG_TXT = "SyncAllDataUseCase"

/**
 * 从服务器拉取最新的数据
 * */
class SyncAllDataUseCase(
    private val appSettingRepository: AppSettingRepository,
    private val syncApi: SyncApi,
    private val appDataBase: AppDataBase,
    private val backpackMapper: ShopItemMapper,
    private val characterRepository: CharacterRepository,
    private val resetAllDataUseCase: ResetAllDataUseCase,
    private val userRepository: UserRepository,
    private val ownedBadgeMapper: OwnedBadgeMapper,
    private val localizedTextRepository: LocalizedTextRepository
) {
    /**
     * @return 拉取的数据
     * 如果远程服务器同步时间戳 == null,证明远程服务器还没有同步数据,此时返回 null
     * */
    suspend fun execute(): SyncPullResponse? {
        // Takes a single snapshot of the current user; userDTO may be null, and then userId is
        // null too.
        val userDTO = userRepository.currentUser.first()
        val userId = userDTO?.id
        // Read straight from the DataStore rather than through a repository getter; null means no
        // sync user has been recorded yet.
        val syncedUserId = appSettingRepository.dataStore.data
            .map { it[AppSettingRepository.SYNC_USER_ID_KEY] }
            .first()
        // Falls back to an empty string when no character id is stored, so the request always
        // carries a non-null characterId.
        val characterId = appSettingRepository.characterIdFlow.first() ?: ""
        Logger2.info(
            2,
            txt = "PULL ------ 从服务器拉取最新的同步数据, 当前登录用户的id: $userId, characterId: $characterId,本地记录的同步用户id: $syncedUserId ------ START",
            tag = LOG_TXT
        )

        // A null syncedUserId skips the reset. A recorded id that differs from the current one
        // triggers it: stored "a" with current "b" resets, and stored "a" with a null current user
        // also resets, because null != "a".
        if (syncedUserId != null && syncedUserId != userId) {
            resetAllDataUseCase.execute()
            appSettingRepository.updateSyncUserId(null)
            appSettingRepository.updateSyncTimeStamp(null)
            Logger2.warn(
                2,
                txt = "切换了用户,重置了所有数据,以及同步时间戳和同步用户id/n",
                tag = LOG_TXT
            )
        }

        // Read after the reset block, so it reflects any state changed by the reset.
        val userHasSetup = appSettingRepository.isUserSetup()

        // Read after the reset block, so the request carries whatever value
        // updateSyncTimeStamp(null) above left behind.
        val localTimeStamp = appSettingRepository.dataStore.data
            .map { it[AppSettingRepository.SYNC_TIMESTAMP_KEY] }
            .first()
        Logger2.info(
            2,
            txt = "客户端同步时间为: ${localTimeStamp?.let { formatTimeStamp(timeStamp = it) }}",
            tag = LOG_TXT
        )

        // forceGetAllTorriViaData is the inverse of userHasSetup, and latestSyncTime is null
        // whenever no local timestamp is stored.
        val updateRequest = SyncPullRequest(
            latestSyncTime = localTimeStamp,
            installId = appSettingRepository.getAppInstallId(),
            forceGetAllTorriViaData = !userHasSetup,
            characterId = characterId
        )

        // Any exception from pull propagates out of execute. A user-switch reset may already have
        // run by then, but the sync timestamp and user id are not advanced.
        val response = syncApi.service.pull(updateRequest)

        val serverSyncTimeStamp = response.serverSyncTimeStamp
        // In this case the method clears the local timestamp and returns before any database
        // write, and before USER_SETUP_KEY and the sync user id are updated.
        if (serverSyncTimeStamp == null) {
            Logger2.warn(
                2,
                txt = "远程服务器同步时间戳 == null, 表示远程服务器还没有进行任何同步的操作,不需要进行拉取数据的操作----",
                tag = LOG_TXT
            )
            Logger2.warn(
                2,
                txt = "重置本地的同步时间戳, 这样可以进行一次全量推送 ---- ",
                tag = LOG_TXT
            )
            appSettingRepository.updateSyncTimeStamp(null)
            return null
        }

        // 本地同步时间戳与服务器一致时进行增量更新, 否则使用服务器的数据
        val isIncremental = localTimeStamp != null && localTimeStamp == serverSyncTimeStamp

        // The summary is logged only for a non-empty response and has no effect on what gets
        // written.
        if (!response.isEmpty()) {
            Logger2.info(
                2,
                txt = StringBuilder("\n")
                    .append("客户端同步时间($localTimeStamp): ${localTimeStamp?.let { formatTimeStamp(timeStamp = it) }}")
                    .append('\n')
                    .append("服务器同步时间($serverSyncTimeStamp): ${formatTimeStamp(timeStamp = serverSyncTimeStamp)}")
                    .append('\n')
                    .append("对比同步时间结果: ${if (isIncremental) "增量更新" else "使用服务器的数据"}")
                    .append('\n')
                    .append("重置时间: ${response.resetTimeStamp?.let { formatTimeStamp(timeStamp = it) }}")
                    .append('\n')
                    .append("习惯任务: ${response.tasks.size}")
                    .append('\n')
                    .append("习惯日志: ${response.taskLogs.size}")
                    .append('\n')
                    .append("背包: ${response.backpacks.size}")
                    .append('\n')
                    .append("挑战: ${response.challenges.size}")
                    .append('\n')
                    .append("BOSS挑战伤害日志: ${response.bossDamageLogs.size}")
                    .append('\n')
                    .append("BOSS挑战参与日志: ${response.bossParticipationLogs.size}")
                    .append('\n')
                    .append("BOSS挑战徽章日志: ${response.bossBadgeLogs.size}")
                    .append('\n')
                    .append("偏好设置: ${if (response.preference != null) 1 else 0}")
                    .append('\n')
                    .append("角色: ${if (response.character != null) 1 else 0}")
                    .append('\n')
                    .toString(),
                tag = LOG_TXT
            )
        }

        // isIncremental is true only when both timestamps match and the local one is non-null.
        // Local 1000 with server 1000 gives true; local 1000 with server 2000, or a null local
        // timestamp, gives false. The flag is passed to applySyncData below.
        val syncDao = appDataBase.syncDao()
        // The entity constructors take positional arguments, so their order must match each
        // entity's parameter list. Every mapped entity receives a literal false argument.
        val tasks = response.tasks.map {
            TaskEntity(
                it.id, it.title, it.subTitle, it.icon, it.taskDifficulty, it.taskType, it.status, it.notificationTime,
                it.sequence, it.createTime, it.endTime, it.frequency, it.taskClearCondition, it.checkInCountEveryDay,
                it.lastSyncTime, false, it.characterId
            )
        }
        val tpLogs = response.taskLogs.map {
            TaskLogEntity(
                it.id, it.taskId, it.logType, it.createTime, it.isVerified, it.completeTaskForDate, it.checkInCount,
                it.lastSyncTime, false, it.characterId
            )
        }
        // Backpacks and challenges stay as DTOs here. Backpacks are converted inside applySyncData
        // through the backpackMapper::dtoToEntity reference passed at the end.
        val backpacks = response.backpacks
        val challenges = response.challenges
        // Inventory entities are built from response.inventories, not from response.backpacks.
        val backpackProp = response.inventories.map {
            InventoryEntity(it.characterCustomizationId, it.createTime, false, it.lastSyncTime, it.characterId)
        }
        val bossDamageLogs = response.bossDamageLogs.map {
            BossDamageLogEntity(
                it.id, it.taskId, it.challengeId, it.createTime, it.checkInDate, it.damage, it.lastSyncTime, false, it.characterId
            )
        }
        // The argument order differs from the other entities: the literal false comes after
        // isArchive and before lastSyncTime.
        val bossParticipationLogs = response.bossParticipationLogs.map {
            BossParticipationLogEntity(
                it.id, it.challengeId, it.taskId, it.isJoined, it.isComplete, it.totalDamage, it.isArchive, false,
                it.lastSyncTime, it.ranking, null, it.bossImageUrl, it.month, it.year
            )
        }
        val bossBadgeLogs = response.bossBadgeLogs.map {
            BossBadgeLogEntity(it.challengeId, it.createTime, false, it.lastSyncTime, it.imageUrl, it.nameId, it.characterId)
        }
        // Reward logs from the response are stored as DailyRecordEntity rows.
        val dailyRecords = response.rewardLogs.map {
            DailyRecordEntity(it.id, it.createTime, it.date, it.type, it.taskId, it.lastSyncTime, false, it.characterId)
        }
        // The transaction makes all these table writes commit or roll back together. The writes
        // that follow run outside it.
        syncDao.database.withTransaction {
            syncDao.applySyncData(
                isIncremental,
                tasks,
                tpLogs,
                backpacks,
                challenges,
                backpackProp,
                bossDamageLogs,
                bossParticipationLogs,
                bossBadgeLogs,
                dailyRecords,
                backpackMapper::dtoToEntity
            )
        }

        // Each text is saved in its own call outside the transaction. A failure partway through
        // keeps the texts already saved and leaves the sync timestamp unchanged.
        for (text in response.localizedTexts) {
            localizedTextRepository.save(text)
        }

        // Logged only for a non-empty response, matching the summary above.
        if (!response.isEmpty()) {
            Logger2.info(2, txt = "更新了数据库中的数据", tag = LOG_TXT)
        }

        //更新角色
        response.character?.let { dto ->
            val message = CharacterMessage(
                name = dto.name,
                gender = dto.gender,
                level = dto.level,
                health = dto.health,
                maxHealth = dto.maxHealth,
                experience = dto.experience,
                gemstone = dto.gemstone,
                strength = dto.strength,
                agility = dto.agility,
                intelligence = dto.intelligence,
                equippedModel = dto.equippedModel,
                equippedHeadwear = dto.equippedHeadwear,
                equippedUpperwear = dto.equippedUpperwear,
                equippedLowerwear = dto.equippedLowerwear,
                equippedLeftweapon = dto.equippedLeftweapon,
                equippedRightweapon = dto.equippedRightweapon,
                equippedBackjewelry = dto.equippedBackjewelry,
                lastSyncTime = dto.lastSyncTime,
                isModified = false,
                isNameValid = dto.isNameValid,
                characterId = dto.characterId,
                eyeId = dto.eyeId,
                hairId = dto.hairId,
                bodyId = dto.bodyId,
            )
            // The lambda ignores the current value and returns the new message, so the stored
            // character is replaced wholesale.
            characterRepository.updateData {
                message
            }
            Logger2.info(2, txt = "更新了角色属性: $dto", tag = LOG_TXT)
        }

        // The preference write runs inside runLogged under the name "updatePreferenceDTO".
        response.preference?.let { dto ->
            appSettingRepository.runLogged("updatePreferenceDTO") {
                appSettingRepository.applyPreference(dto)
            }
            Logger2.info(2, txt = "更新了偏好设置: $dto", tag = LOG_TXT)
        }

        // The setup flag is set only after the data has been applied, so later pulls send
        // forceGetAllTorriViaData = false.
        if (!userHasSetup) {
            appSettingRepository.dataStore.edit {
                it[AppSettingRepository.USER_SETUP_KEY] = true
            }
        }

        // Stores the current userId, which may be null. On the next run that null skips the
        // user-switch check at the top.
        appSettingRepository.updateSyncUserId(userId)

        //syncTimeStamp
        appSettingRepository.updateSyncTimeStamp(response.serverSyncTimeStamp)

        Logger2.info(2, txt = "PULL ------ 从服务器拉取最新的同步数据 ------ END", tag = LOG_TXT)
        // An empty log line that separates this pull from later log output.
        Logger2.info(2, txt = "", tag = LOG_TXT)

        // The response is returned even when it is empty; only a null server timestamp yields
        // null.
        return response
    }
}
