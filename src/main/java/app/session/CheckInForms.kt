package app.session

import app.flow6.FlowUtils
import app.model.RewardLog
import app.model.TaskLog
import app.model.TaskLogType
import dao.RewardLogDao
import dao.TaskLogDao
import feedback.CoroutineScopeRef
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import time.DateTimeProviderFactory
import kotlin.time.Instant

/** The DAOs' database under the name the check-in calls it by. */
internal val TaskLogDao.database get() = db

internal val RewardLogDao.database get() = db

/** The check-in's feedback under the names the check-in gives its three outcomes. */
internal fun CoroutineScopeRef.onCheckInReverted() = onCancelTap()

internal fun CoroutineScopeRef.onCheckInOnce() = onTaskCheckInOnce()

internal fun CoroutineScopeRef.onCheckInCompleted() = onCheckIn()

/** A check-in reward's experience under the name the undo reads it by. */
internal val RewardLog.coin: Int get() = exp

internal suspend fun <T> FlowUtils.first(flow: Flow<T>): T = flow.first()

@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T, R> FlowUtils.mapLatest(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.mapLatest(transform)

internal fun DateTimeProviderFactory.currentSystemDefault(): TimeZone = a()

/** A check-in log of [taskId] for [date], in the argument order the check-in writes it. */
internal fun TaskLog(id: UUID, taskId: UUID, logType: TaskLogType, createTime: Instant, date: LocalDate, characterId: String) =
    TaskLog(id = id, taskId = taskId, logType = logType, createTime = createTime, completeTaskForDate = date, characterId = characterId)

/** The finished count under the name the check-in reads it by. */
internal val app.model.TaskProgress.completedCount: Int get() = completeCount

/** The date part of a date-time. */
internal fun kotlinx.datetime.LocalDateTime.toLocalDate(): LocalDate = date

/** Boss damage for a check-in (or its undo), under the argument names the check-in passes. */
internal suspend fun app.torrivia.usecase.RecordTorriViaDamageUseCase.recordTorriViaDamage(
    taskId: UUID,
    taskDate: LocalDate,
    taskType: app.model.TaskType,
    isCheckIn: Boolean,
) = recordTorriViaDamage(taskId = taskId, today = taskDate, taskType = taskType, isCompleted = isCheckIn)
