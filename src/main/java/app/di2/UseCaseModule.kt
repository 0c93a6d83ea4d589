/*
 * Registers in Koin the use cases and dependency bundles that screens and widgets call, grouped by
 * feature: tasks and check-in, equipment, the boss challenge, characters and names, chests,
 * widgets, overview and statistics. All but three entries are factories. Each injection therefore
 * gets a fresh object that resolves its own constructor parameters, including repositories that
 * RepositoryModule shares as singles. Dependencies are looked up only when an entry is requested,
 * so entries can reach across the modules that MelsaroApplication starts together.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import app.helper.SurvivalSettlementUseCase
import app.flow5.GetMonthCalendarUseCase
import app.torrivia.usecase.DeleteTorriViaParticipationUseCase
import app.character.usecase.RewardGrantUseCase
import app.helper.UpdateUserInfoUseCase
import app.usecase.CreateCharacterUseCase
import app.helper.LoadBackpackItemsUseCase
import app.helper.CharacterCustomizer
import app.domain.GetSkinModeFlowUseCase
import app.domain.UpdateSkinModeUseCase
import app.session.EditTaskUseCase
import app.session.TaskCreator
import domain.AgreePrivacyPolicyUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.achievement.CharacterIdFlowSource
import app.challenge.ExitTorriViaUseCase
import app.challenge.HasJoinedTorriViaFlowUseCase
import app.challenge.HasJoinedTorriViaUseCase
import app.helper.UserFlowSource
import app.character.usecase.ConsumeBackpackModelUseCase
import app.character.usecase.GetConsumableItemCountFlowUseCase
import app.flow5.RatePromptDependencies
import app.flow5.StartOverUseCase
import usecase.GetCompleteTaskForeverListFlowUseCase
import app.character.usecase.BackpackItemOwnershipChecker
import app.character.usecase.EquipItemUseCase
import app.session.CalculateRemainingCheckInCountUseCase
import app.session.ClearTaskAndSendRewardUseCase
import app.session.ClearTaskDependencies
import app.usecase.CharacterRepositoryHolderC
import app.usecase.CharacterRepositoryHolderN
import app.usecase.CharacterRepositoryHolderP
import app.usecase.CharacterRepositoryHolderR
import app.usecase.CharacterRepositoryHolderS
import app.usecase.CharacterRepositoryHolderU
import app.usecase.CharacterRepositoryHolderV
import app.badge.usecase.AddNewBadgeForChallengeUseCase
import app.badge.usecase.BadgeDependencies
import app.badge.usecase.GetBadgeIfMatchConditionUseCase
import app.boss.BossDamageLogger
import app.coroutines2.LevelUpRewardHandler
import app.helper.LevelUpScreenStateLoader
import app.session.PerformCheckInUseCase
import app.session.TaskCompleter
import app.session.TaskProgressDependencies
import app.torrivia.usecase.GetTorriViaIdByTaskIdUseCase
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import app.torrivia.usecase.RecordTorriViaDamageUseCase
import app.torrivia.usecase.UpsertTorriViaLogUseCase
import app.usecase.CharacterRepositoryHolderA
import app.usecase.CharacterRepositoryHolderB
import app.usecase.GetCharacterFlowUseCase

val useCaseModule = module {
    // Kept as a single so every request gets the same holder of the application context.
    single { app.flow5.AppContextHolder(androidContext()) }
    factory { app.flow5.GetDrawableResListUseCase(get()) }
    // A factory, so each request wraps its dependency in a new holder.
    factory { app.flow3.TaskRepositoryHolder(get()) }
    // A single, so every class that reads or changes this alarm-permission state shares one
    // instance of it.
    single { app.reminder.AlarmPermissionState(androidContext()) }
    // factoryOf reads the constructor through the reference. A parameter added to one of these
    // classes needs no change here, as long as its type is registered somewhere.
    factoryOf(::GetSkinModeFlowUseCase)
    factoryOf(::UpdateSkinModeUseCase)
    factoryOf(::AgreePrivacyPolicyUseCase)
    factoryOf(::TaskCreator)
    factoryOf(::EditTaskUseCase)
    factoryOf(::GetCompleteTaskForeverListFlowUseCase)
    factoryOf(::GetConsumableItemCountFlowUseCase)
    factoryOf(::ConsumeBackpackModelUseCase)
    factoryOf(::StartOverUseCase)
    factoryOf(::RatePromptDependencies)
    factoryOf(::HasJoinedTorriViaFlowUseCase)
    factoryOf(::HasJoinedTorriViaUseCase)
    factoryOf(::ExitTorriViaUseCase)
    factoryOf(::CharacterIdFlowSource)
    factoryOf(::UserFlowSource)
    // The check-in of the task list and its chain.
    factoryOf(::PerformCheckInUseCase)
    factoryOf(::LevelUpRewardHandler)
    factoryOf(::CharacterRepositoryHolderA)
    factoryOf(::CharacterRepositoryHolderB)
    factoryOf(::LevelUpScreenStateLoader)
    factoryOf(::TaskCompleter)
    factoryOf(::TaskProgressDependencies)
    factoryOf(::RecordTorriViaDamageUseCase)
    factoryOf(::GetTorriViaIdByTaskIdUseCase)
    factoryOf(::UpsertTorriViaLogUseCase)
    factoryOf(::GetTorriViaTotalDamageUseCase)
    factoryOf(::GetCharacterFlowUseCase)
    factoryOf(::GetBadgeIfMatchConditionUseCase)
    factoryOf(::BadgeDependencies)
    factoryOf(::AddNewBadgeForChallengeUseCase)
    factoryOf(::BossDamageLogger)
    factoryOf(::CalculateRemainingCheckInCountUseCase)
    // The clear-task job MainViewModel starts (BackgroundJobLambda kind 9), as app/di/AppModule has it.
    factoryOf(::ClearTaskAndSendRewardUseCase)
    factoryOf(::ClearTaskDependencies)
    // Equipping a backpack item: the six slot updates (app/usecase/EquipSlotUseCases.kt).
    factory { EquipItemUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
    factoryOf(::CharacterRepositoryHolderC)
    factoryOf(::CharacterRepositoryHolderN)
    factoryOf(::CharacterRepositoryHolderP)
    factoryOf(::CharacterRepositoryHolderR)
    factoryOf(::CharacterRepositoryHolderS)
    factoryOf(::CharacterRepositoryHolderU)
    factoryOf(::CharacterRepositoryHolderV)
    factory { BackpackItemOwnershipChecker(get(), get(), get()) }
    // The survival settlement, month calendar, consumables, user refresh and character
    // creation.
    factory { SurvivalSettlementUseCase(get(), get(), get(), get(), get(), get()) }
    factory { GetMonthCalendarUseCase(get(), get()) }
    factoryOf(::DeleteTorriViaParticipationUseCase)
    factory { RewardGrantUseCase(get(), get(), get(), get()) }
    factory { UpdateUserInfoUseCase(get(), get()) }
    factory { LoadBackpackItemsUseCase(get(), get(), get(), get()) }
    factory { CharacterCustomizer(get(), get()) }
    // Ten dependencies, resolved afresh on each request because this entry is a factory. Any of
    // them that are singles elsewhere are still the shared instances.
    factory { CreateCharacterUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The settings screen's use cases; customer service is the WeChat SDK wrapper's chat.
    factory { app.helper.HideGameContentStore(get(), get(), get()) }
    factory { appsetting.UpdateEnableAudioFeedbackUseCase(get()) }
    factory { appsetting.UpdateEnablePixelFontUseCase(get()) }
    factory { appsetting.UpdateEnableVibrationFeedbackUseCase(get()) }
    factory { login.GetLoginEventFlowUseCase(get()) }
    // The factory returns the WeChatSdkWrapper single from NetworkModule under this interface, so
    // every request yields the same wrapper. The lambda must return the declared interface type,
    // so the compiler checks that the wrapper implements it.
    factory<customservice.NavigateToCustomServiceUseCase> { get<app.payment.WeChatSdkWrapper>() }
    // The onboarding pick's use cases.
    factory { app.flow5.PickTaskTemplateDataUseCase() }
    factory { yk.UpdateHasSetCharacterUseCase(get()) }
    // The home screen's sources.
    factory { app.character.usecase.ShopItemProvider(get(), get(), get(), get(), get()) }
    // The home screen's sources are factories as well, so each request receives its own objects.
    factory { app.challenge.TorriViaHolder(get(), get()) }
    factory { app.flow3.GetTaskRepositoryUseCase(get()) }
    // The boss tab: the ongoing challenge, its refresh, the participation, the ranking's top and
    // the join with a preset task.
    factory { app.challenge.GetTorriViaParticipationAndTaskFlowUseCase(get(), get(), get()) }
    factory { app.torrivia.TorriViaDependencies(get(), get()) }
    factory { app.torrivia.usecase.CountCheckInTaskForTorriViaUseCase(get(), get()) }
    factory { app.challenge.SyncDependencies(get(), get(), get()) }
    // Five get() calls. Like the other boss-tab entries, it is rebuilt on each request.
    factory { app.helper.RefreshTorriViaUseCase(get(), get(), get(), get(), get()) }
    factory { app.helper.ClockValidityChecker(get(), get()) }
    // Takes the application context that androidContext() returns, not an activity.
    factory { app.helper.StringListFilter(androidContext()) }
    factory { app.helper.PresetNameUniquenessChecker(get(), get()) }
    factory { app.usecase.UpdateIsValidNameUseCase(get()) }
    factory { character.UpdateModifyNickNameTimeUseCase(get()) }
    factory { app.challenge.CreatePresetTaskUseCase(get(), get(), get(), get(), get()) }
    // Fifteen get() calls in constructor order. If any of their types has no definition, the
    // failure appears only when the join is first requested.
    factory { app.challenge.TorriViaJoiner(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The character customization: the renames left, the edit with its name review, the
    // random name.
    factory { app.usecase.ObserveTorriViaUseCase(get(), get(), get()) }
    factory { app.usecase.UpdateCharacterUseCase(get(), get(), get(), get(), get()) }
    factory { app.profile.IncreaseNumberOfClickRandomNickNameTimesUseCase(get()) }
    factory { app.flow5.GetRandomNicknameUseCase(get(), get()) }
    // Opening a chest.
    factory { app.coroutine.ShopItemSource(get(), get()) }
    factory { app.flow5.GetBackpackModelWhenOpenChestUseCase(get(), get(), get(), get(), get(), get()) }
    // The widget preview's pin requests and the single-task widget's configuration.
    factory { app.helper.ShouldHideGameContentUseCase(get()) }
    // Each pin helper receives the application context. As factories, they are created fresh
    // wherever the widget preview requests them.
    factory { app.widget4.WidgetPinSupportChecker(androidContext()) }
    factory { app.widget4.SingleAldaZaPinner(androidContext()) }
    factory { app.widget4.TaskListBigWidgetPinner(androidContext()) }
    factory { app.widget4.TaskListSmallWidgetPinner(androidContext()) }
    // A single, unlike the widget factories around it, so every request gets one shared handler.
    single { studio.melsaro.appWidget.ConfigureHandler(get(), get()) }
    // The three widgets' states, as app/koin2/KoinDefinitions builds them (definitions 3, 6, 7, 14-17).
    factory { app.prefs.WidgetBackgroundDao(get()) }
    factory { app.widget4.SingleAldaZaStateFactory(get(), get(), get()) }
    factory { app.widget4.SingleAldaZaDependencies(get(), get(), get(), get(), get()) }
    factory { app.widget4.TaskListBigWidgetStateUseCase(get()) }
    factory { app.widget4.TaskListWidgetDependencies(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { app.widget4.TaskCheckInCollector(get(), get(), get(), get(), get(), get(), get()) }
    factory { app.widget4.TaskListSmallWidgetFactory(get(), androidContext()) }
    factory { app.widget4.TaskListBigWidgetFactory(get(), androidContext()) }
    // The overview tab (app/flow2): its view model's sources.
    factory { app.flow3.GetCharacterTaskFlowUseCase(get(), get()) }
    // Written out as app.account.TaskLogDependencies because RepositoryModule also registers
    // app.flow3.TaskLogDependencies. Koin keys each by its own class.
    factory { app.account.TaskLogDependencies(get(), get(), get(), get()) }
    factory { app.achievement.CharacterIdFlowProvider(get(), get()) }
    factory { app.userdata.IncreaseClickCountUseCase(get()) }
    factory { app.userdata.StatsPresenter(get()) }
    factory { app.flow5.GetProductInfoUseCase(get(), get(), get()) }
    // The install registration MainViewModel starts (BackgroundJobLambda kind 7), as app/di/AppModule has it.
    factory { app.helper.BuildSettingsHolder(get(), get(), get()) }
    // The statistics screen (app/ui/statistics): its page use case and the first day of week.
    factory { app.usecase.FormatMonthUseCase(androidContext()) }
    factory { app.account.MonthCalendarBuilder(get()) }
    factory { app.account.RewardLogHolder(get()) }
    factory { app.helper.SettingEnumReader(get()) }
    // androidContext() fills the fourth parameter, and the other seven come from get() in order.
    factory { app.account.TaskCalendarUseCase(get(), get(), get(), androidContext(), get(), get(), get(), get()) }
    // The task sheet's day count and the completed tasks' end date and boss image.
    factory { app.helper.TaskOrderCalculator(get(), get()) }
    factory { app.helper.TaskDueTextUseCase(get(), get(), get()) }
    factory { app.challenge.GetParticipationImageUrlUseCase(get(), get()) }
}
