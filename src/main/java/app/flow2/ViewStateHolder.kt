/*
 * Builds the overview screen's state inside a ViewModel by merging eleven source flows from the
 * injected repositories and use cases into one StateFlow. Most sources follow the current
 * character ID through flatMapLatest, so a character switch cancels the old repository
 * subscription and starts a new one. The month items follow today's date in the same way. The
 * merge lambda reads the combined values by position, so the order of the flows passed to combine
 * must match the indices cast there. Until every source has emitted once, collectors see an
 * initial state whose month items are loaded by blocking the thread that constructs the holder.
 * Several constructor parameters are also kept as public properties, and apart from the month-item
 * use case the state pipeline does not read them.
 */
package app.flow2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.TaskLogDependencies
import app.achievement.CharacterIdFlowProvider
import app.badge.usecase.BadgeDependencies
import app.datetime.currentLocalDate
import app.flow3.GetCharacterTaskFlowUseCase
import app.flow3.GetTimesOfCompleteTaskForDayFlow
import app.flow3.TaskDependencies
import app.flow5.AppSettingHolder
import app.flow5.GetProductInfoUseCase
import app.helper.HideGameContentStore
import app.helper.LocalDateProvider
import app.helper.LocaleProvider
import app.helper.ServiceUrlProvider
import app.helper.UserFlowSource
import app.sync2.SyncWorkManager
import app.userdata.IncreaseClickCountUseCase
import app.userdata.StatsPresenter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate

/**
 * タスク・実績・バッジなどの各フローをまとめ、画面状態として公開するViewModelです。
 */
@OptIn(ExperimentalCoroutinesApi::class)
public class ViewStateHolder(
    getCompleteTaskForeverListFlowUseCase: TaskDependencies,
    getIsVipFlowUseCase: UserFlowSource,
    getCompleteForeverTaskCountFlowUseCase: GetCharacterTaskFlowUseCase,
    getTimesOfCompleteTaskForDayFlow: GetTimesOfCompleteTaskForDayFlow,
    public val getCompleteTaskForDayMonthItemFlowUseCase: TaskLogDependencies,
    getAcquiredAchievementFlowUseCase: CharacterIdFlowProvider,
    public val increaseNumberOfClickCharacterTimesKeyUseCase: IncreaseClickCountUseCase,
    getSurvivalDayFlowUseCase: AppSettingHolder,
    public val syncWorkManager: SyncWorkManager,
    getEarlyBirdBannerFlowUseCase: GetProductInfoUseCase,
    public val updateShowEarlyBirdActivityIdUseCase: StatsPresenter,
    getTodayLocalDateFlowUseCase: LocalDateProvider,
    shouldHideGameContentUseCase: HideGameContentStore,
    getOwnedBadgeListFlowUseCase: BadgeDependencies,
    public val getLanguageTagUseCase: LocaleProvider,
    public val getImageRequestUrlUseCase: ServiceUrlProvider,
) : ViewModel() {

    public var stateVersion: Int = 0

    /**
     * Positions are: 0 task list, 1 VIP flag, 2 forever completion count, 3 completion times for
     * the day, 4 month items, 5 achievements, 6 survival days, 7 banner, 8 today, 9 badges and 10
     * hide flag. The final flag compares the count with the list size, so a count of 7 against a
     * list of 4 gives true and 3 against 3 gives false. A failure in the banner sources becomes a
     * single null, and that branch then stops updating. Errors from the other sources are not
     * caught here. Casting and building run on Dispatchers.Default. Lazily starts collection at
     * the first subscriber and keeps it running until viewModelScope ends.
     */
    public val uiState: StateFlow<OverviewScreenState> =
        combine(
            getCompleteTaskForeverListFlowUseCase.getCharacterIdFlowUseCase.characterRepository.characterIdFlow
                .flatMapLatest { characterId ->
                    getCompleteTaskForeverListFlowUseCase.taskRepository
                        .getCompleteTaskForeverListFlow(characterId, 4)
                },
            getIsVipFlowUseCase(),
            getCompleteForeverTaskCountFlowUseCase.getCharacterIdFlowUseCase.characterRepository.characterIdFlow
                .flatMapLatest { characterId ->
                    getCompleteForeverTaskCountFlowUseCase.taskRepository
                        .getCompleteForeverTaskCountFlow(characterId)
                },
            getTimesOfCompleteTaskForDayFlow.getCharacterIdFlowUseCase.characterRepository.characterIdFlow
                .flatMapLatest { characterId ->
                    getTimesOfCompleteTaskForDayFlow.taskRepository
                        .getTimesOfCompleteTaskForDayFlow(characterId)
                },
            getCompleteTaskForDayMonthItemFlowUseCase.getTodayLocalDateFlowUseCase.dateRepository.todayLocalDate
                .flatMapLatest { today ->
                    getCompleteTaskForDayMonthItemFlowUseCase.getMonthItemListFlow(today, false)
                },
            getAcquiredAchievementFlowUseCase.getCharacterIdFlowUseCase.characterRepository.characterIdFlow
                .flatMapLatest { characterId ->
                    getAcquiredAchievementFlowUseCase.achievementRepository
                        .getAcquiredAchievementFlow(characterId)
                },
            getSurvivalDayFlowUseCase.repository.flow.map { it.survivalDayCount },
            combine(
                getEarlyBirdBannerFlowUseCase.activityRepository.earlyBirdActivityFlow,
                getEarlyBirdBannerFlowUseCase.settingUseCase.repository.shownEarlyBirdActivityIdFlow,
            ) { activity, shownActivityId ->
                getEarlyBirdBannerFlowUseCase.toBanner(activity, shownActivityId)
            }.catch { emit(null) },
            getTodayLocalDateFlowUseCase.dateRepository.todayLocalDate,
            getOwnedBadgeListFlowUseCase.getCharacterIdFlowUseCase.characterRepository.characterIdFlow
                .flatMapLatest { characterId ->
                    getOwnedBadgeListFlowUseCase.badgeRepository.getOwnedBadgeListFlow(characterId, 6)
                },
            shouldHideGameContentUseCase.flow,
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            OverviewScreenState(
                values[0] as ImmutableList<*>,
                values[1] as Boolean,
                TaskSummaryState(
                    // Days with a check-in first, then the completed task count, as the fields are ordered.
                    values[3] as Int,
                    values[2] as Int,
                    values[6] as Int,
                    values[4] as ImmutableList<*>,
                    values[5] as ImmutableList<*>,
                    values[8] as LocalDate,
                ),
                values[7] as EarlyBirdBanner?,
                values[9] as ImmutableList<*>,
                values[10] as Boolean,
                (values[2] as Int) > (values[0] as ImmutableList<*>).size,
            )
        }.flowOn(Dispatchers.Default)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                // 月ごとの項目だけは最初の表示前に同期的に読み込む
                initialValue = OverviewScreenState(
                    persistentListOf(),
                    true,
                    TaskSummaryState(
                        0,
                        0,
                        0,
                        runBlocking { getCompleteTaskForDayMonthItemFlowUseCase.getInitialMonthItemList() },
                        persistentListOf(),
                        currentLocalDate(),
                    ),
                    null,
                    persistentListOf(),
                    false,
                    false,
                )
            )
}
