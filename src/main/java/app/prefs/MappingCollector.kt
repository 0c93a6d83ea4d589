/*
 * Converts values coming from an upstream flow into the shape a consumer expects, and forwards
 * them to a wrapped collector. One instance is fixed to a single conversion by the integer chosen
 * at construction, and every emitted value goes through that one branch. The branches map database
 * entities and stored messages into model objects, reduce values to booleans or single fields,
 * group lists, build screen states, or drop values so nothing is forwarded. The collector keeps no
 * state between emissions apart from the downstream collector and the case number.
 */
package app.prefs

import app.colorpicker.ColorPickerStateMapper
import app.data.entity.TorriViaParticipationEntity
import app.data.entity.TaskEntity
import app.data.entity.TaskLogEntity
import app.event.Signal
import app.flow.FlowBuilder
import app.melsaro.util.DateUtils
import app.model.AppSetting
import app.model.TorriViaParticipation
import app.model.ByDaySpan
import app.model.GameCharacter
import app.model.Task
import app.model.TaskLog
import app.model.User
import app.paging.PagingContext
import app.paging.PagingFlow
import app.paging.TransformingFlow
import app.velvovo.VelvoVoScreenState
import app.aldaza.SingleAldaZaState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import result.Failure
import result.ResultState
import result.Success
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeScreenState
import studio.melsaro.data.repository.local.message.CharacterMessage
import studio.melsaro.data.repository.local.message.UserMessage
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Transforms each upstream value according to [caseIndex] and passes the result on to [downstream].
 */
@OptIn(ExperimentalTime::class)
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Each call runs exactly one branch, picked by caseIndex, and suspends until downstream.emit
     * returns. The casts are not checked ahead of time: a value of the wrong type throws
     * ClassCastException. Casts to List<...> check only the List type, so a bad element fails
     * later, when it is read. Any caseIndex outside 0 to 28, negative ones included, falls to the
     * last branch.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null entity is not skipped here; it is forwarded downstream as a null
                // participation.
                val torriViaParticipationEntity = value as TorriViaParticipationEntity?
                val torriViaParticipation = torriViaParticipationEntity?.let { entity ->
                    TorriViaParticipation(
                        entity.id,
                        entity.createdTime,
                        entity.challengeId,
                        entity.isActive,
                        entity.isFinished,
                        entity.updatedTime,
                        entity.finishTime,
                        entity.joinTime,
                        entity.rewardTime,
                        entity.name,
                        entity.currentProgress,
                        entity.targetProgress,
                        entity.isDeleted,
                    )
                }
                downstream.emit(torriViaParticipation)
            }
            1 -> {
                val isModified = (value as CharacterMessage).isModified
                downstream.emit(isModified)
            }
            2 -> {
                val modifyNickNameTimes = (value as CharacterMessage).modifyNickNameTimes
                downstream.emit(modifyNickNameTimes)
            }
            3 -> {
                // Any positive count becomes true, and zero or a negative count becomes false.
                // Number.toInt truncates, so a Double of 0.9 gives 0 and then false.
                val result = (value as Number).toInt() > 0
                downstream.emit(result)
            }
            4, 5 -> {
                // Cases 4 and 5 share this mapping, and each log entity becomes a TaskLog field by
                // field. An empty list is forwarded as an empty list.
                val taskLogEntities = value as List<TaskLogEntity>
                val list = taskLogEntities.map { entity ->
                    TaskLog(
                        entity.id,
                        entity.taskId,
                        entity.date,
                        entity.status,
                        entity.value,
                        entity.note,
                        entity.createdTime,
                        entity.updatedTime,
                        entity.deletedTime,
                    )
                }
                downstream.emit(list)
            }
            6 -> {
                // Uses the same positive-count test as case 3.
                val result = (value as Number).toInt() > 0
                downstream.emit(result)
            }
            7 -> {
                val taskEntities = value as List<TaskEntity>
                // Entities whose span is not a ByDaySpan are dropped before mapping. If none
                // match, an empty list is emitted, not nothing.
                val task = taskEntities.filter { it.span is ByDaySpan }.map { entity ->
                    Task(
                        entity.id,
                        entity.title,
                        // A blank note is stored as no note.
                        if (entity.note.isNullOrBlank()) null else entity.note,
                        entity.icon,
                        entity.difficulty,
                        entity.taskType,
                        entity.priority,
                        entity.reminderTime,
                        entity.createdTime,
                        entity.startTime,
                        entity.endTime,
                        entity.attribute,
                        entity.span,
                        entity.sortOrder,
                        entity.deletedTime,
                        null,
                        null,
                        entity.remark,
                    )
                }
                downstream.emit(task)
            }
            8 -> {
                // This branch expects a single non-null entity; a null value fails the cast,
                // unlike case 10.
                val taskEntity = value as TaskEntity
                val task = Task(
                    taskEntity.id,
                    taskEntity.title,
                    if (taskEntity.note.isNullOrBlank()) null else taskEntity.note,
                    taskEntity.icon,
                    taskEntity.difficulty,
                    taskEntity.taskType,
                    taskEntity.priority,
                    taskEntity.reminderTime,
                    taskEntity.createdTime,
                    taskEntity.startTime,
                    taskEntity.endTime,
                    taskEntity.attribute,
                    taskEntity.span,
                    taskEntity.sortOrder,
                    taskEntity.deletedTime,
                    null,
                    null,
                    taskEntity.remark,
                )
                downstream.emit(task)
            }
            9 -> {
                val taskEntities = value as List<TaskEntity>
                // Unlike case 7, every entity is mapped, whatever its span.
                val list = taskEntities.map { entity ->
                    Task(
                        entity.id,
                        entity.title,
                        if (entity.note.isNullOrBlank()) null else entity.note,
                        entity.icon,
                        entity.difficulty,
                        entity.taskType,
                        entity.priority,
                        entity.reminderTime,
                        entity.createdTime,
                        entity.startTime,
                        entity.endTime,
                        entity.attribute,
                        entity.span,
                        entity.sortOrder,
                        entity.deletedTime,
                        null,
                        null,
                        entity.remark,
                    )
                }
                downstream.emit(list)
            }
            10 -> {
                // A null entity is forwarded as a null task, not dropped.
                val taskEntity = value as TaskEntity?
                val task = taskEntity?.let { entity ->
                    Task(
                        entity.id,
                        entity.title,
                        if (entity.note.isNullOrBlank()) null else entity.note,
                        entity.icon,
                        entity.difficulty,
                        entity.taskType,
                        entity.priority,
                        entity.reminderTime,
                        entity.createdTime,
                        entity.startTime,
                        entity.endTime,
                        entity.attribute,
                        entity.span,
                        entity.sortOrder,
                        entity.deletedTime,
                        null,
                        null,
                        entity.remark,
                    )
                }
                downstream.emit(task)
            }
            11 -> {
                // Uses the same positive-count test as case 3.
                val result = (value as Number).toInt() > 0
                downstream.emit(result)
            }
            12 -> {
                val userMessage = value as UserMessage
                // A message with no id gets the id of User.EMPTY, so the resulting User always has
                // an id.
                val user = User(
                    userMessage.id ?: User.EMPTY.id,
                    userMessage.vipType,
                    userMessage.subscriptionTime,
                    userMessage.expiredTime,
                    userMessage.username,
                    userMessage.refreshToken,
                    userMessage.accessToken,
                    userMessage.scope,
                )
                downstream.emit(user)
            }
            13 -> {
                // Uses the same positive-count test as case 3.
                val result = (value as Number).toInt() > 0
                downstream.emit(result)
            }
            14 -> {
                val needToSubmitSize = (value as Number).toInt()
                // The count is placed in a fixed text line, with a newline before and after; a
                // count of 3 ends the text with ": 3".
                val message = "\n发生修改需要提交的任务数量: $needToSubmitSize\n"
                downstream.emit(message)
            }
            15 -> {
                val taskLogs = value as List<TaskLog>
                // Logs are grouped into a map keyed by taskId, and each list keeps its input
                // order. An empty input gives an empty map. Cases 24 and 26 do the same.
                val map = taskLogs.groupBy { it.taskId }
                downstream.emit(map)
            }
            16 -> {
                val pagingContext = value as PagingContext
                // The cast throws if the source holder's builder is not a FlowBuilder.
                val sharedFlow = pagingContext.sourceHolder.builder as FlowBuilder<*>
                val startedFlow = TransformingFlow({ pagingContext.onCollectStart() }, sharedFlow)
                // onCompletion runs when collection of the flow ends, whether it ends normally,
                // with an error or by cancellation. Each collection that started with
                // onCollectStart therefore ends with a call to onCollectComplete.
                val trackedFlow = startedFlow.onCompletion { pagingContext.onCollectComplete() }
                val source = pagingContext.source
                // The lambda passed last reads pagingContext.cachedEvent() each time it is
                // invoked, not once when the PagingFlow is built.
                val pagingFlow = PagingFlow(
                    trackedFlow,
                    source.uiReceiver,
                    source.hintReceiver,
                ) { pagingContext.cachedEvent() }
                downstream.emit(pagingFlow)
            }
            17 -> {
                val second = (value as Pair<*, *>).second
                // Pairs with a null second element are filtered out, and nothing is emitted for
                // them.
                if (second != null) {
                    downstream.emit(second)
                }
            }
            18 -> {
                val state = value as ResultState<*, *>
                // Only Success and Failure count as finished; any other ResultState gives false.
                val result = (state is Success || state is Failure)
                downstream.emit(result)
            }
            19 -> {
                val colors = value as List<*>
                // The color list is passed unchecked as List<*>; ColorPickerStateMapper decides
                // how its elements are read.
                val colorPickerState = ColorPickerStateMapper.toColorPickerState(colors)
                val velvoVoScreenState = VelvoVoScreenState(colorPickerState)
                downstream.emit(velvoVoScreenState)
            }
            20 -> {
                val hasAgreePrivacyPolicy = (value as AppSetting).hasAgreePrivacyPolicy
                downstream.emit(hasAgreePrivacyPolicy)
            }
            21 -> {
                val currentHeartPoints =
                    (value as GameCharacter).health.current
                downstream.emit(currentHeartPoints)
            }
            22 -> {
                val user = value as User
                // Forwards the result of User.isValid() and nothing else from the user.
                val result = user.isValid()
                downstream.emit(result)
            }
            23 -> {
                val hasSetupCharacter = (value as AppSetting).hasSetupCharacter
                downstream.emit(hasSetupCharacter)
            }
            24 -> {
                val taskLogs = value as List<TaskLog>
                // Same grouping by taskId as case 15.
                val map = taskLogs.groupBy { it.taskId }
                downstream.emit(map)
            }
            25 -> {
                val widgetState = value as SingleAldaZaState?
                widgetState?.let { downstream.emit(it) }
            }
            26 -> {
                val taskLogs = value as List<TaskLog>
                val map = taskLogs.groupBy { it.taskId }
                // Same grouping by taskId as case 15.
                downstream.emit(map)
            }
            27 -> {
                val appSetting = value as AppSetting
                // Both stored timestamps are turned into dates in the device's current time zone,
                // so the day boundaries follow local midnight.
                val timeZone = TimeZone.currentSystemDefault()
                val characterEnableDate = Instant.fromEpochMilliseconds(appSetting.survivalModeEnableTime)
                    .toLocalDateTime(timeZone).date
                // The start of the current survival streak is used when it is set; otherwise the
                // count runs from the day survival mode was enabled.
                val characterStartDate =
                    Instant.fromEpochMilliseconds(
                        appSetting.startTimeOfContinuousSurvival
                            ?: appSetting.survivalModeEnableTime
                    ).toLocalDateTime(timeZone).date
                val today = DateUtils.today(timeZone)
                // Produces dot-separated text: the year, then the month number, then the day of
                // month.
                val formatPattern = LocalDate.Format {
                    year()
                    chars(".")
                    monthNumber()
                    chars(".")
                    dayOfMonth()
                }
                val startTimeOfCharacterDayOfSurvival =
                    formatPattern.format(characterEnableDate)
                // daysUntil counts whole days from the start date to today. A start date three
                // days before today gives 3, a start date of today gives 0, and a start date in
                // the future gives a negative count.
                val countLastSurvivalDay =
                    characterStartDate.daysUntil(today)
                // The displayed start date always comes from the enable time, while the day count
                // may come from the streak start, so the two can refer to different days.
                val survivalModeScreenState = SurvivalModeScreenState(isEnableSurvivalMode = appSetting.enableSurvivalMode,
                    startTimeOfCharacterDayOfSurvival = startTimeOfCharacterDayOfSurvival,
                    countLastSurvivalDay = countLastSurvivalDay,
                    settlementHourMinuteTime = appSetting.settlementHourMinuteTime)
                downstream.emit(survivalModeScreenState)
            }
            28 -> {
                // Values that are not a Signal, null included, make emit return without forwarding
                // anything.
                val singleSharedFlowEvent = (value as? Signal) ?: return
                downstream.emit(singleSharedFlowEvent)
            }
            else -> {
                val user = value as User
                // The vip type is forwarded only when isVip() is true; otherwise null is emitted,
                // so consumers see null for non-VIP users.
                val vipType =
                    if (user.isVip()) user.vipType else null
                downstream.emit(vipType)
            }
        }
    }
}
