/*
 * Registers the app's use cases, holders, providers and presenters with Koin, so callers can get
 * them by type instead of building them by hand. Almost every entry is a factory: each injection
 * builds a new object and looks up that object's constructor parameters again. Two entries are
 * singletons shared by every consumer. Constructor parameters are looked up by type only when an
 * instance is requested, so the order of entries does not matter and a type may depend on one
 * declared further down. Types that no entry here provides must come from the included data module
 * or another loaded module.
 */
package app.di

import app.account.MonthCalendarBuilder
import app.account.RewardLogHolder
import app.account.TaskCalendarUseCase
import app.account.TaskLogDependencies
import app.achievement.AchievementLoader
import app.achievement.CharacterIdFlowProvider
import app.achievement.CharacterIdFlowSource
import app.badge.usecase.AddNewBadgeForChallengeUseCase
import app.badge.usecase.BadgeDependencies
import app.badge.usecase.BadgeUnlockChecker
import app.badge.usecase.GetBadgeIfMatchConditionUseCase
import app.boss.BossDamageLogger
import app.boss.BossParticipationHolder
import app.torrivia.TorriViaDependencies
import app.torrivia.TorriViaRankingSync
import app.torrivia.usecase.CountCheckInTaskForTorriViaUseCase
import app.torrivia.usecase.DeleteTorriViaParticipationUseCase
import app.torrivia.usecase.GetTorriViaParticipationUseCase
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import app.torrivia.usecase.RecordTorriViaDamageUseCase
import app.torrivia.usecase.UpsertTorriViaLogUseCase
import app.challenge.AppSettingSource
import app.challenge.TorriViaHolder
import app.challenge.TorriViaJoiner
import app.challenge.TorriViaSource
import app.challenge.CreatePresetTaskUseCase
import app.challenge.ExitTorriViaUseCase
import app.challenge.GetTorriViaParticipationAndTaskFlowUseCase
import app.challenge.GetParticipationImageUrlUseCase
import app.challenge.HasJoinedTorriViaFlowUseCase
import app.challenge.HasJoinedTorriViaUseCase
import app.challenge.SyncDependencies
import app.character.usecase.BackpackItemLoader
import app.character.usecase.BackpackItemOwnershipChecker
import app.character.usecase.BackpackItemSource
import app.character.usecase.EquipItemUseCase
import app.character.usecase.RewardGrantUseCase
import app.character.usecase.ShopItemProvider
import app.data.dataModule
import app.flowcontrol.FlowController
import app.flowcontrol.FlowControllerImpl
import app.helper.BuildSettingsHolder
import app.helper.CharacterCustomizer
import app.helper.ClockValidityChecker
import app.helper.DataResetter
import app.helper.DrawableResolver
import app.helper.HideGameContentStore
import app.helper.LevelUpScreenStateLoader
import app.helper.LoadBackpackItemsUseCase
import app.helper.LocalDateProvider
import app.helper.LocaleProvider
import app.helper.ModelDrawableResolver
import app.helper.PresetNameUniquenessChecker
import app.helper.RefreshTorriViaUseCase
import app.helper.ServiceUrlProvider
import app.helper.SettingEnumReader
import app.helper.ShouldHideGameContentUseCase
import app.helper.StringListFilter
import app.helper.StringResourceResolver
import app.helper.SurvivalSettlementUseCase
import app.helper.TaskDueTextUseCase
import app.helper.TaskOrderCalculator
import app.helper.UpdateUserInfoUseCase
import app.helper.UserFlowSource
import app.flow5.AppContextHolder
import app.flow5.AppSettingHolder
import app.flow5.CharacterRepositoryHolder
import app.flow5.ContextHolder
import app.flow5.GetBackpackModelWhenOpenChestUseCase
import app.flow5.GetDrawableResListUseCase
import app.flow5.GetMonthCalendarUseCase
import app.flow5.GetProductInfoUseCase
import app.flow5.GetRandomNicknameUseCase
import app.flow5.HomeDependencies
import app.flow5.RatePromptDependencies
import app.flow5.StartupDependencies
import app.home.StartupEventHandler
import app.flow5.TaskReminderHolder
import app.login2.LoginManagerHolder
import app.media.CacheContextHolder
import app.media.ShareContextHolder
import app.media.ShareImageCacheDirFactory
import app.media.ShareImageDirHolder
import app.media.ShareImageSaver
import app.coroutines2.LevelUpRewardHandler
import app.session.CalculateRemainingCheckInCountUseCase
import app.session.ClearTaskAndSendRewardUseCase
import app.session.ClearTaskDependencies
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.session.EditTaskUseCase
import app.session.IncrementTaskProgressUseCase
import app.session.PerformCheckInUseCase
import app.session.ProcessTorriViaParticipationUseCase
import app.session.TaskCompleter
import app.session.TaskCompletionChecker
import app.session.TaskCreator
import app.session.TaskLogConditionChecker
import app.session.TaskProgressDependencies
import app.session.UpdateTaskStateUseCase
import app.coroutine.ShopItemQuery
import app.coroutine.ShopItemSource
import sync2.SyncAllDataUseCase
import app.sync.SyncTorriViaDataUseCase
import app.sync.SyncCalendarDataUseCase
import app.sync.usecase.SyncRepositories
import app.flow3.AppIdentifierProvider
import app.flow3.GetCharacterTaskFlowUseCase
import app.flow3.GetTaskRepositoryUseCase
import app.flow3.RepositoryHolder
import app.flow3.TaskDependencies
import app.flow3.TaskFlowProvider
import app.task.TaskListProvider
import app.flow3.TaskLogRepositoryHolder
import app.flow3.TaskRepositoryHolder
import app.task.TaskSummaryProvider
import app.timeline.GetAppSettingFlowUseCase
import app.timeline.GetTimelineItemsUseCase
import app.timeline.IncreaseClickCountUseCase
import app.timeline.ShareStatsUseCase
import app.timeline.StatsCalculator
import app.timeline.StatsDataProvider
import app.timeline.StatsPresenter
import app.timeline.TimelineCacheProvider
import app.timeline.TimelineItemMapper
import app.timeline.TimelinePresenter
import app.timeline.TimelineRepositoryHolder
import app.usecase.CharacterAchievementRepositoryHolder
import app.usecase.CharacterBackpackRepositoryHolder
import app.usecase.CharacterBadgeRepositoryHolder
import app.usecase.CharacterEquipmentRepositoryHolder
import app.usecase.CharacterLevelRepositoryHolder
import app.usecase.CharacterProfileRepositoryHolder
import app.usecase.CharacterRewardRepositoryHolder
import app.usecase.CharacterSettingRepositoryHolder
import app.usecase.CharacterStatsRepositoryHolder
import app.usecase.CharacterStatusRepositoryHolder
import app.usecase.CharacterTaskRepositoryHolder
import app.usecase.CreateCharacterUseCase
import app.usecase.GetCharacterIdFlowUseCase
import app.usecase.ObserveTorriViaUseCase
import app.usecase.UpdateCharacterUseCase
import app.usecase.UpdateIsValidNameUseCase
import app.user.UserRepositoryHolder
import app.widget4.TaskGroupCountChecker
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The module only holds definitions. Nothing is built until the module is loaded into a Koin
 * application and a type is first requested. A constructor dependency that no loaded module
 * provides shows up as an exception at that request, not when the module is loaded.
 */
val appModule = module {
    // factoryOf takes a constructor reference and fills every parameter by looking up its type. No
    // qualifier or bind is given, so the definition answers only requests for the exact class
    // named here.
    factoryOf(::ObserveTorriViaUseCase)
    factoryOf(::ShopItemSource)
    factoryOf(::ShopItemQuery)
    factoryOf(::ClockValidityChecker)
    // The bundle's constructor parameters are all looked up together whenever a new
    // ClearTaskDependencies is built. Because this is a factory, that happens on every injection,
    // so each consumer gets its own bundle.
    factoryOf(::ClearTaskDependencies)
    factoryOf(::EditTaskUseCase)
    factoryOf(::HasJoinedTorriViaUseCase)
    factoryOf(::BuildSettingsHolder)
    factoryOf(::BossParticipationHolder)
    factoryOf(::BossDamageLogger)
    factoryOf(::DrawableResolver)
    factoryOf(::SurvivalSettlementUseCase)
    // A factory that depends on other factories gets its own new copies of them. Two objects
    // injected with TorriViaDependencies never share an instance of it or of its factory-scoped
    // members.
    factoryOf(::TorriViaDependencies)
    factoryOf(::TorriViaRankingSync)
    factoryOf(::CountCheckInTaskForTorriViaUseCase)
    factoryOf(::MonthCalendarBuilder)
    factoryOf(::TaskLogDependencies)
    factoryOf(::RewardLogHolder)
    factoryOf(::GetTorriViaTotalDamageUseCase)
    factoryOf(::TorriViaJoiner)
    factoryOf(::RecordTorriViaDamageUseCase)
    factoryOf(::HasJoinedTorriViaFlowUseCase)
    factoryOf(::GetParticipationImageUrlUseCase)
    factoryOf(::TorriViaSource)
    factoryOf(::TorriViaHolder)
    // As a factory, each consumer gets its own provider instance. Any value the provider captures
    // when it is built stays fixed for that consumer only.
    factoryOf(::LocalDateProvider)
    factoryOf(::GetCharacterIdFlowUseCase)
    factoryOf(::GetTorriViaParticipationUseCase)
    factoryOf(::DeleteTorriViaParticipationUseCase)
    factoryOf(::UpsertTorriViaLogUseCase)
    factoryOf(::GetTorriViaParticipationAndTaskFlowUseCase)
    factoryOf(::ExitTorriViaUseCase)
    factoryOf(::TaskCalendarUseCase)
    factoryOf(::AppSettingSource)
    factoryOf(::SyncDependencies)
    factoryOf(::CreatePresetTaskUseCase)
    factoryOf(::LocaleProvider)
    // Unlike its neighbours this is a single. Koin builds it once, on its first request, and hands
    // the same object to every later consumer. Its constructor arguments are therefore looked up
    // only that one time and stay fixed for the life of the container.
    singleOf(::StringResourceResolver)
    factoryOf(::TaskDueTextUseCase)
    factoryOf(::RefreshTorriViaUseCase)
    factoryOf(::HideGameContentStore)
    // Presenters are factories too. Each consumer that injects one gets a separate instance, and
    // nothing stored in its fields carries over to the next injection.
    factoryOf(::TimelinePresenter)
    factoryOf(::GetProductInfoUseCase)
    factoryOf(::AppContextHolder)
    factoryOf(::StartupEventHandler)
    factoryOf(::LevelUpRewardHandler)
    factoryOf(::UpdateUserInfoUseCase)
    factoryOf(::DataResetter)
    factoryOf(::CharacterCustomizer)
    factoryOf(::IncreaseClickCountUseCase)
    factoryOf(::UserFlowSource)
    factoryOf(::PresetNameUniquenessChecker)
    factoryOf(::UserRepositoryHolder)
    factoryOf(::SyncCalendarDataUseCase)
    factoryOf(::SyncTorriViaDataUseCase)
    // This is also a single, while the two sync use cases just above are factories. If its
    // constructor takes them, it keeps the copies it received when it was first built. Whatever it
    // holds between calls is seen by every caller that injects it.
    singleOf(::SyncAllDataUseCase)
    factoryOf(::TaskOrderCalculator)
    factoryOf(::TaskGroupCountChecker)
    factoryOf(::TaskLogConditionChecker)
    factoryOf(::UpdateTaskStateUseCase)
    factoryOf(::AppIdentifierProvider)
    factoryOf(::LoginManagerHolder)
    factoryOf(::RatePromptDependencies)
    factoryOf(::CharacterRepositoryHolder)
    factoryOf(::GetAppSettingFlowUseCase)
    factoryOf(::TimelineItemMapper)
    factoryOf(::AppSettingHolder)
    factoryOf(::TaskReminderHolder)
    factoryOf(::EquipItemUseCase)
    factoryOf(::SettingEnumReader)
    factoryOf(::AchievementLoader)
    factoryOf(::CharacterIdFlowSource)
    factoryOf(::CharacterIdFlowProvider)
    factoryOf(::CharacterProfileRepositoryHolder)
    factoryOf(::CalculateRemainingCheckInCountUseCase)
    factoryOf(::GetTaskRepositoryUseCase)
    factoryOf(::GetDrawableResListUseCase)
    factoryOf(::ClearTaskAndSendRewardUseCase)
    factoryOf(::TaskDependencies)
    factoryOf(::TaskRepositoryHolder)
    factoryOf(::TaskCreator)
    factoryOf(::StartupDependencies)
    factoryOf(::LevelUpScreenStateLoader)
    factoryOf(::SyncRepositories)
    factoryOf(::ContextHolder)
    factoryOf(::GetBadgeIfMatchConditionUseCase)
    factoryOf(::BadgeDependencies)
    factoryOf(::AddNewBadgeForChallengeUseCase)
    factoryOf(::TaskLogRepositoryHolder)
    factoryOf(::GetCharacterTaskFlowUseCase)
    factoryOf(::CacheContextHolder)
    factoryOf(::ShareContextHolder)
    factoryOf(::ShareImageDirHolder)
    factoryOf(::RepositoryHolder)
    factoryOf(::PerformCheckInUseCase)
    factoryOf(::ShouldHideGameContentUseCase)
    factoryOf(::BadgeUnlockChecker)
    factoryOf(::ShareStatsUseCase)
    factoryOf(::StatsCalculator)
    factoryOf(::BackpackItemLoader)
    factoryOf(::TaskProgressDependencies)
    factoryOf(::TaskCompletionChecker)
    factoryOf(::TaskFlowProvider)
    factoryOf(::TaskCompleter)
    factoryOf(::TaskSummaryProvider)
    factoryOf(::ProcessTorriViaParticipationUseCase)
    factoryOf(::IncrementTaskProgressUseCase)
    factoryOf(::TaskListProvider)
    factoryOf(::BackpackItemSource)
    factoryOf(::CountCheckInTaskForDateByTaskIdUseCase)
    factoryOf(::GetRandomNicknameUseCase)
    factoryOf(::GetBackpackModelWhenOpenChestUseCase)
    factoryOf(::GetTimelineItemsUseCase)
    factoryOf(::TimelineCacheProvider)
    factoryOf(::StatsPresenter)
    factoryOf(::StatsDataProvider)
    factoryOf(::TimelineRepositoryHolder)
    factoryOf(::CreateCharacterUseCase)
    factoryOf(::BackpackItemSource)
    // The repository holders in this run are factories, so each wrapping object is rebuilt on
    // every injection. If the repositories they wrap are singletons in the data module, every
    // holder copy still reaches the same underlying objects.
    factoryOf(::CharacterEquipmentRepositoryHolder)
    factoryOf(::ModelDrawableResolver)
    factoryOf(::CharacterTaskRepositoryHolder)
    factoryOf(::CharacterSettingRepositoryHolder)
    factoryOf(::CharacterAchievementRepositoryHolder)
    factoryOf(::CharacterRewardRepositoryHolder)
    factoryOf(::CharacterStatsRepositoryHolder)
    factoryOf(::CharacterLevelRepositoryHolder)
    factoryOf(::CharacterStatusRepositoryHolder)
    factoryOf(::ShareImageSaver)
    factoryOf(::ShareImageCacheDirFactory)
    factoryOf(::GetMonthCalendarUseCase)
    // FlowController here and FlowControllerImpl further down are separate definitions, each keyed
    // by its own class. A request for FlowController is served by this entry and never by the
    // FlowControllerImpl one, because neither uses bind.
    factoryOf(::FlowController)
    factoryOf(::RewardGrantUseCase)
    factoryOf(::ShopItemProvider)
    factoryOf(::BackpackItemSource)
    factoryOf(::BackpackItemOwnershipChecker)
    factoryOf(::FlowControllerImpl)
    factoryOf(::LoadBackpackItemsUseCase)
    factoryOf(::StringListFilter)
    factoryOf(::CharacterBadgeRepositoryHolder)
    factoryOf(::UpdateCharacterUseCase)
    factoryOf(::ServiceUrlProvider)
    factoryOf(::HomeDependencies)
    factoryOf(::UpdateIsValidNameUseCase)
    factoryOf(::CharacterBackpackRepositoryHolder)
    // Merges the data module's definitions into this one, so loading appModule alone also loads
    // them. The holders and use cases above can therefore take as constructor parameters any type
    // that module provides.
    includes(dataModule)
}
