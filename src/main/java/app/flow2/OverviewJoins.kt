package app.flow2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.account.TaskLogDependencies
import app.achievement.CharacterIdFlowProvider
import app.badge.usecase.BadgeDependencies
import app.character.AchievementRepository
import app.flow5.GetProductInfoUseCase
import app.helper.HideGameContentStore
import app.helper.LocalDateProvider
import app.helper.UserFlowSource
import app.mapper.LocalizedTextMapper
import app.model.AchievementModel
import app.model.AppSetting
import app.model.CompleteTaskForDayMonthItem
import app.model.LocalizedText
import app.model.OwnedBadge
import app.model.Task
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.LocalDateRepository
import app.prefs.LocalizedEntityDao
import app.prefs.SetNamedStringBAction
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import app.account.monthSectionsLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import settingusecase.GetAppSettingFlowUseCase

/** The list type the overview's state holds (tasks, months, achievements, badges). */
typealias b_2 = ImmutableList<Any?>

/** The overview's statistics under the name its view model builds them by. */
typealias TaskSummaryState = OverviewDataStatistics

/** One cell of the overview's badge wall. */
abstract class OverviewEntry

// The members the overview's view model reads its sources by.

/** The character's completed tasks, newest first, at most [limit]. */
fun TaskDao.getCompleteTaskForeverListFlow(characterId: String?, limit: Int): Flow<ImmutableList<Task>> =
    completeTasks(characterId).map { tasks -> tasks.sortedByDescending { it.endTime ?: it.createTime }.take(limit).toImmutableList() }

/** How many tasks the character has completed. */
fun TaskDao.getCompleteForeverTaskCountFlow(characterId: String?): Flow<Int> = completeTasks(characterId).map { it.size }

private fun TaskDao.completeTasks(characterId: String?): Flow<List<Task>> =
    observeTasksByStatus(characterId.orEmpty(), Instant.DISTANT_FUTURE, TaskStatus.Complete)

/** On how many days the character checked a task in. */
fun TaskDao.getTimesOfCompleteTaskForDayFlow(characterId: String?): Flow<Int> =
    TaskLogRepository(database).allTaskLogs.map { logs ->
        logs.filter { it.characterId == characterId && it.logType.isCheckIn() }.mapNotNull { it.completeTaskForDate }.distinct().size
    }

private fun TaskLogType.isCheckIn() = this == TaskLogType.CheckInOnce || this == TaskLogType.CheckInForDate

/** Whether the user is a VIP. */
operator fun UserFlowSource.invoke(): Flow<Boolean> = getUserFlow()

val LocalDateProvider.dateRepository: LocalDateRepository get() = localDateRepository

val LocalDateRepository.todayLocalDate: StateFlow<LocalDate> get() = dateFlow

/**
 * The months of [today] and the two before it, each a row of days with the character's completed
 * tasks that day (app.account.monthSectionsLatest); with [flag] every day counts 0.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun TaskLogDependencies.getMonthItemListFlow(today: LocalDate, flag: Boolean): Flow<ImmutableList<CompleteTaskForDayMonthItem>> =
    flowOf(today).transformLatest(monthSectionsLatest(flag, this)).map { it.toImmutableList() }

/** The month rows before the overview's state first emits. */
suspend fun TaskLogDependencies.getInitialMonthItemList(): ImmutableList<CompleteTaskForDayMonthItem> =
    getMonthItemListFlow(getTodayLocalDateFlowUseCase.flow.value, true).first()

val CharacterIdFlowProvider.achievementRepository: AchievementRepository get() = repository

/** The achievements the character has acquired, newest first. */
fun AchievementRepository.getAcquiredAchievementFlow(characterId: String?): Flow<ImmutableList<AchievementModel>> =
    achievementFlow(characterId.orEmpty(), 15).map { it.toImmutableList() }

val GetAppSettingFlowUseCase.repository: GetAppSettingFlowUseCase get() = this

val GetAppSettingFlowUseCase.flow: Flow<AppSetting> get() = invoke()

/**
 * Days of survival so far, as the survival mode screen counts them: from the start of continuous
 * survival (or the day survival mode was turned on) to today; none while survival mode is off.
 */
val AppSetting.survivalDayCount: Int
    get() {
        if (!enableSurvivalMode) return 0
        val timeZone = TimeZone.currentSystemDefault()
        val start = Instant.fromEpochMilliseconds(startTimeOfContinuousSurvival ?: survivalModeEnableTime).toLocalDateTime(timeZone).date
        return start.daysUntil(Clock.System.now().toLocalDateTime(timeZone).date)
    }

val GetProductInfoUseCase.activityRepository: GetProductInfoUseCase get() = this

val GetProductInfoUseCase.settingUseCase: GetProductInfoUseCase get() = this

val GetProductInfoUseCase.repository: AppPreferences get() = appSettingRepository

/** The early-bird offer as the server has it (none without one). */
val GetProductInfoUseCase.earlyBirdActivityFlow: Flow<EarlyBirdBanner?> get() = flow { emit(fetchProductInfo()) }

/** The id of the early-bird activity whose banner the user closed. */
val AppPreferences.shownEarlyBirdActivityIdFlow: Flow<String?> get() = dataStore.data.map { it[AppPreferences.earlyBirdBannerActivityId] }

/** The banner to show: the offer, unless the user closed the banner of this very activity. */
fun GetProductInfoUseCase.toBanner(activity: EarlyBirdBanner?, shownActivityId: String?): EarlyBirdBanner? =
    activity?.takeIf { it.activityId == null || it.activityId != shownActivityId }

val HideGameContentStore.flow: StateFlow<Boolean> get() = hideGameContentFlow

val BadgeDependencies.badgeRepository: BadgeDependencies get() = this

/** The character's badges, newest first, at most [limit], read again on each change of the badge table. */
fun BadgeDependencies.getOwnedBadgeListFlow(characterId: String?, limit: Int): Flow<ImmutableList<OwnedBadge>> {
    val database = ownedBadgeRepository.database
    val names = LocalizedEntityDao(database, LocalizedTextMapper())
    return database.invalidationTracker.createFlow("OWNED_BOSS_CHALLENGE_BADGE_ENTITY").map {
        database.shopItemDao().getOwnedBadges(characterId.orEmpty()).take(limit).map { badge ->
            OwnedBadge(
                id = badge.challengeId,
                createDate = badge.createTime.toLocalDateTime(TimeZone.currentSystemDefault()).date,
                badgeName = names.getById(badge.nameId) ?: LocalizedText.EMPTY,
                badgeImage = badge.imageUrl,
            )
        }.toImmutableList()
    }
}

/**
 * Closes the early-bird banner: its activity id is stored as the shown one (OverviewLoadCoroutine
 * kind 2); a banner without an activity id stores nothing.
 */
fun ViewStateHolder.onCloseEarlyBirdSectionClick(): Job = viewModelScope.launch {
    uiState.value.earlyBirdBanner?.activityId?.let {
        @Suppress("UNCHECKED_CAST")
        updateShowEarlyBirdActivityIdUseCase.repository.dataStore.edit(SetNamedStringBAction(it, null) as suspend (MutablePreferences) -> Unit)
    }
}
