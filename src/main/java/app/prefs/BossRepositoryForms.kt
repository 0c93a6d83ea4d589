package app.prefs

import app.data.entity.PresetTaskEntity
import app.data.entity.TorriViaParticipationEntity
import app.model.TorriViaParticipation
import app.remote.model.PresetTaskDTO
import java.util.UUID
import studio.melsaro.data.repository.local.AppDataBase

/** The database, under the name the boss use cases read it by. */
val TorriViaParticipationRepository.database: AppDataBase
    get() = appDataBase

/** The task joined to challenge [challengeId], or null. */
suspend fun TorriViaParticipationRepository.getJoinedTaskUUID(challengeId: Long): UUID? =
    appDataBase.torriViaParticipationDao().getCharacterId(challengeId)

/** Leaves challenge [challengeId] with task [taskId]; true when a row changed. */
suspend fun TorriViaParticipationRepository.deleteParticipationByUUID(challengeId: Long, taskId: UUID): Boolean =
    appDataBase.taskLogDao().cancelParticipation(challengeId, taskId) > 0

/** The participation as the screens take it, the fields as getParticipation maps them. */
internal fun TorriViaParticipationEntity.toModel() = TorriViaParticipation(
    id = id,
    challengeId = challengeId,
    taskId = taskId,
    isJoined = isJoined,
    isComplete = isComplete,
    totalDamage = totalDamage,
    ranking = ranking,
    lastSyncTime = lastSyncTime,
    bossImage = bossImageUrl,
    month = month,
    year = year,
    isArchive = isArchive,
    numberOfParticipants = numberOfParticipants
)

/** The database, under the name the boss use cases read it by. */
val TorriViaLoader.database: AppDataBase
    get() = appDataBase

/** Stores a preset task the server sent. */
suspend fun dao.DailyTaskDao.upsertPresetTask(presetTask: PresetTaskDTO) = upsertPresetTask(
    PresetTaskEntity(presetTask.id, presetTask.titleId, presetTask.subTitleId, presetTask.iconName, presetTask.taskType, presetTask.totalCheckInCount)
)
