/*
 * Records a damage log entry when a task linked to a challenge is checked in. recordTorriViaDamage
 * finds the participation by task id and stops if there is none or it is already completed. It
 * computes damage only for completed check-ins via calculateTorriViaDamage, then upserts a log row
 * with a fresh event id and the current instant. Finally it asks the boss logger to update the
 * challenge total and, on completion, checks badge conditions. Repositories are reached through
 * the fields of the injected use cases.
 */
package app.torrivia.usecase

import app.badge.usecase.GetBadgeIfMatchConditionUseCase
import app.boss.BossDamageLogger
import app.data.entity.TorriViaDamageLogEntity
import app.log.Logger
import app.model.TorriViaDamageLog
import app.model.TaskType
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.usecase.GetCharacterFlowUseCase
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.datetime.LocalDate
import kotlin.time.Clock
import java.util.UUID
import app.flow6.t

class RecordTorriViaDamageUseCase(
    val getTorriViaIdByTaskIdUseCase: GetTorriViaIdByTaskIdUseCase,
    val countCheckInTaskForDateByTaskIdUseCase: CountCheckInTaskForDateByTaskIdUseCase,
    val getCharacterFlowUseCase: GetCharacterFlowUseCase,
    val upsertTorriViaLogUseCase: UpsertTorriViaLogUseCase,
    val checkIfCompleteTorriViaUseCase: GetBadgeIfMatchConditionUseCase,
    val updateTotalDamageUseCase: BossDamageLogger,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {
    /**
     * Damage is 10, plus the matching character attribute divided by 3, plus one point for each
     * check-in beyond the first; for example, strength 30 and 3 check-ins give 10 + 10 + 2 = 22.
     */
    suspend fun calculateTorriViaDamage(taskId: UUID, taskType: TaskType): Long {
        // No damage is dealt when no character is loaded.
        val character = getCharacterFlowUseCase.characterRepository.characterFlow.t() ?: return 0L

        // 伤害 = 基础伤害 + 对应属性值 / 3 + 执行次数权重
        val baseDamage = when (taskType) {
            TaskType.ASPECT_STRENGTH -> character.strength
            TaskType.ASPECT_INTELLIGENCE -> character.intelligence
            TaskType.ASPECT_VIRTUE -> character.virtue
            // TaskType's three entries are the three aspects above.
            else -> throw IllegalArgumentException("task type $taskType")
        }
        val factor = baseDamage / 3
        val baseWeight = 10
        // 执行次数权重
        val taskCheckPoints = countCheckInTaskForDateByTaskIdUseCase.countCheckInTasks(taskId)
        // The first check-in adds nothing, and zero or negative counts are clamped to 0 so this
        // weight never lowers damage.
        val consecutiveCompletionWeight = (taskCheckPoints - 1).coerceAtLeast(0)

        val damage = baseWeight + factor + consecutiveCompletionWeight
        Logger.debug(
            "BOSS_CHALLENGE_DEBUG",
            { "baseDamage:$baseWeight,attributeDamage:$factor,consecutiveDamage:$consecutiveCompletionWeight,totalDamage:$damage" },
            1
        )
        return damage.toLong()
    }

    suspend fun recordTorriViaDamage(
        taskId: UUID,
        today: LocalDate,
        taskType: TaskType,
        isCompleted: Boolean
    ) {
        Logger.debug("BOSS_CHALLENGE_DEBUG", { "taskId:$taskId,now:$today,taskType:$taskType,isCompleted:$isCompleted" }, 1)
        val boss = getTorriViaIdByTaskIdUseCase.torriViaParticipationRepository.database
            .torriViaParticipationDao()
            .getByTaskId(taskId)
        // A task with no participation row is ignored without writing a log.
        if (boss == null) {
            Logger.debug("BOSS_CHALLENGE_DEBUG", { "taskId:$taskId abandon or noneTask:" }, 1)
            return
        }
        // A completed challenge accepts no further damage entries.
        if (boss.isCompleted) {
            Logger.debug("BOSS_CHALLENGE_DEBUG", { "already complete" }, 1)
            return
        }
        val challengeId = boss.challengeId
        // An uncompleted check-in still writes a zero-damage row, so the total is refreshed for it
        // too.
        val taskCheckPoints = if (isCompleted) {
            calculateTorriViaDamage(taskId, taskType)
        } else {
            0L
        }
        val characterId = getCharacterIdFlowUseCase.appSettingRepository.characterIdFlow.t() ?: ""
        val eventId = UUID.randomUUID()
        val instant = Clock.System.now()
        val torriViaDamageLog = TorriViaDamageLog(
            eventId = eventId,
            taskId = taskId,
            challengeId = challengeId,
            now = instant,
            scheduledExecutionDate = today,
            damage = taskCheckPoints,
            characterId = characterId
        )
        Logger.log(2, "3. 更新或者插入BOSS挑战日志 : $torriViaDamageLog", "BOSS_CHALLENGE_DEBUG")
        upsertTorriViaLogUseCase.torriViaDamageLogRepository.database.torriViaDamageLogDao().upsert(
            TorriViaDamageLogEntity(eventId, taskId, challengeId, instant, today, taskCheckPoints, null, true, characterId)
        )
        Logger.log(2, "4. 更新BOSS总伤害信息 : $torriViaDamageLog", "BOSS_CHALLENGE_DEBUG")
        // This is called after the upsert, so the new row is already stored when the total is
        // updated.
        updateTotalDamageUseCase.logTotalDamage(challengeId)

        // Badge conditions are checked only for completed check-ins.
        if (isCompleted) {
            checkIfCompleteTorriViaUseCase.getBadgeIfMatchCondition(challengeId)
        }
    }
}
