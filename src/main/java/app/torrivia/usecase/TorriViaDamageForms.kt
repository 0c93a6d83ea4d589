package app.torrivia.usecase

import app.character.DBUtil
import app.data.entity.TorriViaParticipationEntity
import app.db.query.TaskQueries2
import app.log.Logger2
import app.model.GameCharacter
import app.model.TorriViaDamageLog
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import dao.BossParticipationDao
import java.util.UUID
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/** A debug line with the caller's mask, under the name the damage use case calls it by. */
internal fun Logger2.debug(tag: String, message: () -> String, mask: Int) = d(tag, message, mask)

/** The task's check-in days so far (each check-in after the first adds to the damage). */
internal suspend fun CountCheckInTaskForDateByTaskIdUseCase.countCheckInTasks(taskId: UUID): Int = invoke(taskId)

/** The challenge the task has joined (and not left), or null. */
internal suspend fun BossParticipationDao.getByTaskId(taskId: UUID): TorriViaParticipationEntity? =
    DBUtil.performSuspending(db, true, false, TaskQueries2(this, taskId, 0)) as TorriViaParticipationEntity?

internal val TorriViaParticipationEntity.isCompleted: Boolean get() = isComplete

/** The third aspect's stat (TaskType.ASPECT_VIRTUE is the agility type). */
internal val GameCharacter.virtue: Float get() = agility

/** A damage log under the names the damage use case gives its fields. */
internal fun TorriViaDamageLog(
    eventId: UUID,
    taskId: UUID,
    challengeId: Long,
    now: Instant,
    scheduledExecutionDate: LocalDate,
    damage: Long,
    characterId: String,
) = TorriViaDamageLog(
    id = eventId, taskId = taskId, challengeId = challengeId, createTime = now, checkInDate = scheduledExecutionDate,
    damage = damage, characterId = characterId,
)
