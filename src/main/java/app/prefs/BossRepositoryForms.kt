package app.prefs

import app.data.entity.PresetTaskEntity
import app.data.entity.TorriViaParticipationEntity
import app.model.TorriViaParticipation
import app.remote.model.PresetTaskDTO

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

/** Stores a preset task the server sent. */
suspend fun dao.DailyTaskDao.upsertPresetTask(presetTask: PresetTaskDTO) = upsertPresetTask(
    PresetTaskEntity(presetTask.id, presetTask.titleId, presetTask.subTitleId, presetTask.iconName, presetTask.taskType, presetTask.totalCheckInCount)
)
