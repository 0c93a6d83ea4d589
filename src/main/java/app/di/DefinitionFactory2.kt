/*
 * Builds one object per call, choosing which type to construct from the integer fixed when the
 * factory is created, and fills each constructor from the Koin scope it is given. Every branch
 * calls Scope.get with a null qualifier and no parameter supplier, so only the default binding of
 * each dependency type is used. The ParametersHolder argument is never read. Selectors 0 through
 * 28 each map to one type, and any other value falls through to ClockValidityChecker. Several
 * types built here are also dependencies of other branches, such as ContextHolder feeding
 * MonthCalendarBuilder, which in turn feeds TaskLogDependencies.
 */
package app.di

import app.account.MonthCalendarBuilder
import app.account.RewardLogHolder
import app.account.TaskLogDependencies
import app.achievement.AchievementLoader
import app.achievement.CharacterIdFlowProvider
import app.achievement.CharacterIdFlowSource
import app.torrivia.usecase.DeleteTorriViaParticipationUseCase
import app.challenge.GetParticipationImageUrlUseCase
import app.challenge.SyncDependencies
import app.character.AchievementRepository
import app.character.usecase.BackpackItemSource
import app.coroutines2.LevelUpRewardHandler
import app.flow3.AppIdentifierProvider
import app.flow3.GetCharacterTaskFlowUseCase
import app.flow3.GetCharacterTaskLogFlowUseCase
import app.flow3.TaskDependencies
import app.flow3.TaskRepositoryHolder
import app.flow5.CharacterRepositoryHolder
import app.flow5.ContextHolder
import app.flow5.FlowHolder
import app.flow5.GetMonthCalendarUseCase
import app.flow5.TaskReminderHolder
import app.melsaro.util.AchievementTrigger
import app.melsaro.util.ResourceProvider
import app.melsaro.util.TaskReminder
import app.helper.ClockValidityChecker
import app.helper.DrawableResolver
import app.helper.LevelUpScreenStateLoader
import app.helper.LocalDateProvider
import app.helper.SurvivalSettlementUseCase
import app.helper.TaskOrderCalculator
import app.media.ShareContextHolder
import app.media.ShareImageDirHolder
import app.network.HttpClientManager
import app.prefs.AppPreferences
import app.prefs.BackpackDao
import app.prefs.CharacterRepository
import app.prefs.CharacterRepository2
import app.prefs.ChallengeEventBus
import app.prefs.LocalizedEntityDao
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.ClearTaskAndSendRewardUseCase
import app.session.ClearTaskDependencies
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.session.IncrementTaskProgressUseCase
import app.session.TaskCompletionChecker
import app.session.TaskLogConditionChecker
import app.session.UpdateTaskStateUseCase
import app.settings.AppSettingsRepository
import app.settings.AppSettingsUseCase
import app.usecase.CharacterRepositoryHolderA
import app.usecase.CharacterRepositoryHolderB
import app.usecase.GetCharacterIdFlowUseCase
import app.prefs.RewardLogRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import studio.melsaro.data.repository.local.AppDataBase

/**
 * Implements the two-argument function type (Scope, ParametersHolder) -> Any, which has the same
 * shape as a Koin definition lambda. selector is read on every invoke and never changes, so one
 * instance always builds the same kind of object.
 */
@Suppress("ktlint")
class DefinitionFactory2(private val selector: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Returns Any, so the caller must cast the result to the type its selector produces.
     * Dependencies are resolved in argument order, top to bottom. If any lookup throws because no
     * binding exists, the exception propagates and nothing is constructed.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The selector is not range-checked: values outside 0..28 are not rejected but take the
        // else branch.
        when (selector) {
            0 -> {
                // Each branch re-declares p1 and p2 as locals that shadow the parameters with the
                // same values. p2 is never used afterwards in any branch.
                val p1 = p1
                val p2 = p2
                // Both this branch and selector 1 take only the default AppPreferences binding,
                // each wrapping it in a different type.
                return AppSettingsRepository(p1.get<AppPreferences>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            1 -> {
                val p1 = p1
                val p2 = p2
                return AppSettingsUseCase(p1.get<AppPreferences>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            2 -> {
                val p1 = p1
                val p2 = p2
                // Has no dependencies, so this branch touches neither the scope nor the parameters
                // and builds a new FlowHolder on every call.
                return FlowHolder()
            }
            3 -> {
                val p1 = p1
                val p2 = p2
                // The constructor parameter is named itemRepository but receives the
                // CharacterRepository binding. Selector 10 makes the same lookup for
                // CharacterRepositoryHolderA.
                return CharacterRepositoryHolder(itemRepository = p1.get<CharacterRepository>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            4 -> {
                val p1 = p1
                val p2 = p2
                // Combines the backpack DAO with GetCharacterIdFlowUseCase, the same character-id
                // dependency that many branches below also resolve.
                return BackpackItemSource(
                    backpackDao = p1.get<BackpackDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            5 -> {
                val p1 = p1
                val p2 = p2
                // Needs six bindings, resolved in the order written. For example, a missing
                // AchievementTrigger binding fails only after AppPreferences, TaskDao,
                // CharacterRepository and TaskLogRepository have already been looked up.
                return SurvivalSettlementUseCase(
                    appPreferences = p1.get<AppPreferences>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    characterRepository = p1.get<CharacterRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskLogRepository = p1.get<TaskLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    achievementTrigger = p1.get<AchievementTrigger>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            6 -> {
                val p1 = p1
                val p2 = p2
                // The parameter named drawableResolver receives the ResourceProvider binding, not
                // DrawableResolver. Selector 12 passes both types separately.
                return AchievementLoader(
                    achievementRepository = p1.get<AchievementRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    drawableResolver = p1.get<ResourceProvider>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            7 -> {
                val p1 = p1
                val p2 = p2
                // Gathers five task-clearing collaborators, including TaskCompletionChecker and
                // ClearTaskAndSendRewardUseCase, into one holder built on each call.
                return ClearTaskDependencies(
                    taskCompletionChecker = p1.get<TaskCompletionChecker>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    clearTaskAndSendRewardUseCase = p1.get<ClearTaskAndSendRewardUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    localDateProvider = p1.get<LocalDateProvider>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            8 -> {
                val p1 = p1
                val p2 = p2
                // Selectors 8 and 9 resolve the identical pair AchievementRepository and
                // GetCharacterIdFlowUseCase but construct different types, so swapping the two
                // numbers changes which class a caller receives.
                return CharacterIdFlowSource(
                    achievementRepository = p1.get<AchievementRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            9 -> {
                val p1 = p1
                val p2 = p2
                return CharacterIdFlowProvider(
                    achievementRepository = p1.get<AchievementRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            10 -> {
                val p1 = p1
                val p2 = p2
                // Same dependency as selector 3, but produces CharacterRepositoryHolderA, the type
                // that selector 21 requests for its characterRepositoryHolder argument.
                return CharacterRepositoryHolderA(itemRepository = p1.get<CharacterRepository>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            11 -> {
                val p1 = p1
                val p2 = p2
                // Pairs TaskDao with the character-id use case. Both must be bound in the scope
                // this factory is invoked with.
                return IncrementTaskProgressUseCase(
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            // Resolves eight bindings, the most of any branch, so it has the widest set of
            // required registrations.
            12 -> {
                val p1 = p1
                val p2 = p2
                // Here drawableResolver comes from DrawableResolver and resourceProvider from
                // ResourceProvider. The deleteChallengeParticipationUseCase argument is filled
                // from the DeleteTorriViaParticipationUseCase binding.
                return TaskDependencies(
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    drawableResolver = p1.get<DrawableResolver>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    countCheckInTaskForDateByTaskIdUseCase = p1.get<CountCheckInTaskForDateByTaskIdUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    resourceProvider = p1.get<ResourceProvider>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskOrderCalculator = p1.get<TaskOrderCalculator>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    deleteChallengeParticipationUseCase = p1.get<DeleteTorriViaParticipationUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getParticipationImageUrlUseCase = p1.get<GetParticipationImageUrlUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            13 -> {
                val p1 = p1
                val p2 = p2
                // Combines task logs with ResourceProvider. The calendar-building type at selector
                // 24 instead depends on ContextHolder.
                return GetMonthCalendarUseCase(
                    taskLogRepository = p1.get<TaskLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    resourceProvider = p1.get<ResourceProvider>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            14 -> {
                val p1 = p1
                val p2 = p2
                // Pairs TaskDao with TaskReminder. Selector 19 resolves the same two plus
                // GetCharacterIdFlowUseCase.
                return UpdateTaskStateUseCase(
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskReminder = p1.get<TaskReminder>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            15 -> {
                val p1 = p1
                val p2 = p2
                // The only dependency is TaskDao, passed through the named argument taskDao.
                return TaskRepositoryHolder(taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            16 -> {
                val p1 = p1
                val p2 = p2
                // The resolved TaskDao is not kept or passed on. The lookup still runs, so a
                // missing TaskDao binding makes this branch throw before AppIdentifierProvider is
                // built with no arguments.
                p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?)
                return AppIdentifierProvider()
            }
            17 -> {
                val p1 = p1
                val p2 = p2
                // Depends only on TaskLogRepository, which is also used by selectors 5, 13, 20, 23
                // and 26.
                return TaskLogConditionChecker(taskLogRepository = p1.get<TaskLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            18 -> {
                val p1 = p1
                val p2 = p2
                // The characterRepository argument takes CharacterRepository2, not the
                // CharacterRepository binding used elsewhere in this class, alongside the
                // AppDataBase and LocalizedEntityDao bindings.
                return SyncDependencies(
                    characterRepository = p1.get<CharacterRepository2>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    appDatabase = p1.get<AppDataBase>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    localizedEntityDao = p1.get<LocalizedEntityDao>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            19 -> {
                val p1 = p1
                val p2 = p2
                // The three lookups run in argument order: TaskDao, then TaskReminder, then
                // GetCharacterIdFlowUseCase.
                return TaskReminderHolder(
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskReminder = p1.get<TaskReminder>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            20 -> {
                val p1 = p1
                val p2 = p2
                // Its result type is also requested by selector 21, so a LevelUpRewardHandler
                // lookup needs all four of these bindings as well.
                return LevelUpScreenStateLoader(
                    taskLogRepository = p1.get<TaskLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    characterRepository = p1.get<CharacterRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            21 -> {
                val p1 = p1
                val p2 = p2
                // Six dependencies, two of which are types also built in this class:
                // CharacterRepositoryHolderA (selector 10) and LevelUpScreenStateLoader (selector
                // 20). The rewardLogCountRepository argument receives the RewardLogRepository
                // binding.
                return LevelUpRewardHandler(
                    characterRepositoryHolderB = p1.get<CharacterRepositoryHolderB>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    characterRepositoryHolder = p1.get<CharacterRepositoryHolderA>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    rewardLogCountRepository = p1.get<RewardLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    levelUpScreenStateLoader = p1.get<LevelUpScreenStateLoader>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    challengeEventBus = p1.get<ChallengeEventBus>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    taskCompleteMessageProvider = p1.get<TaskCompleteMessageProvider>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            22 -> {
                val p1 = p1
                val p2 = p2
                // Requires an android.content.Context binding in the scope. Without one, get
                // throws and no ContextHolder is returned.
                return ContextHolder(context = p1.get<android.content.Context>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            23 -> {
                val p1 = p1
                val p2 = p2
                // The dateTimeProvider argument receives the LocalDateProvider binding.
                // MonthCalendarBuilder comes from selector 24, so building this object pulls in
                // the chain MonthCalendarBuilder, ContextHolder, Context.
                return TaskLogDependencies(
                    taskLogRepository = p1.get<TaskLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    dateTimeProvider = p1.get<LocalDateProvider>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    monthCalendarBuilder = p1.get<MonthCalendarBuilder>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            24 -> {
                val p1 = p1
                val p2 = p2
                // Takes ContextHolder (selector 22) rather than a Context directly, so it depends
                // on the Context binding only through that holder.
                return MonthCalendarBuilder(contextHolder = p1.get<ContextHolder>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            25 -> {
                val p1 = p1
                val p2 = p2
                // Wraps RewardLogRepository, the same binding that selector 21 passes as
                // rewardLogCountRepository.
                return RewardLogHolder(rewardLogRepository = p1.get<RewardLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            26 -> {
                val p1 = p1
                val p2 = p2
                // Combines the task log repository with the character-id use case. Selector 27
                // does the same with TaskDao.
                return GetCharacterTaskLogFlowUseCase(
                    taskLogRepository = p1.get<TaskLogRepository>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            27 -> {
                val p1 = p1
                val p2 = p2
                // Like selector 26, but takes TaskDao in place of TaskLogRepository.
                return GetCharacterTaskFlowUseCase(
                    taskDao = p1.get<TaskDao>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    getCharacterIdFlowUseCase = p1.get<GetCharacterIdFlowUseCase>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
            28 -> {
                val p1 = p1
                val p2 = p2
                // Depends on a ShareContextHolder binding, which is a different type from the
                // ContextHolder built at selector 22.
                return ShareImageDirHolder(shareContextHolder = p1.get<ShareContextHolder>(null as Qualifier?, null as (() -> ParametersHolder)?))
            }
            else -> {
                // Catch-all branch: selector 29, and any unlisted value such as -1 or 100,
                // produces ClockValidityChecker.
                val p1 = p1
                val p2 = p2
                // Takes HttpClientManager and ChallengeEventBus. The latter is the same event bus
                // binding requested by selector 21.
                return ClockValidityChecker(
                    httpClient = p1.get<HttpClientManager>(null as Qualifier?, null as (() -> ParametersHolder)?),
                    challengeEventBus = p1.get<ChallengeEventBus>(null as Qualifier?, null as (() -> ParametersHolder)?)
                )
            }
        }
    }
}
