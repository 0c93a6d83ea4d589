/*
 * Builds one dependency-injection object per call, picking which one by the stored index and
 * pulling every constructor argument from the given Koin scope. The class has the shape of a Koin
 * definition lambda (a function of scope and parameters), so one instance per index can be used
 * where a definition block is expected. Several branches use objects that other branches create:
 * the share context holder, the ranking sync, the reward grant use case, the hidden game content
 * store and the achievement trigger. Those types must be registered in the scope for their
 * dependents to resolve. The parameters argument is never read.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.account.MonthCalendarBuilder
import app.account.RewardLogHolder
import app.account.TaskCalendarUseCase
import app.achievement.AchievementLoader
import app.achievement.CharacterIdFlowSource
import app.torrivia.TorriViaRankingSync
import app.challenge.AppSettingSource
import app.challenge.HasJoinedTorriViaUseCase
import app.character.AchievementRepository
import app.character.usecase.BackpackItemSource
import app.character.usecase.RewardGrantUseCase
import app.character2.CharacterEditViewModel
import app.coroutines2.LevelUpRewardHandler
import app.flow3.TaskLogRepositoryHolder
import app.flow5.CharacterRepositoryHolder
import app.flow5.GetRandomNicknameUseCase
import app.flow5.TemplateRepository
import app.melsaro.pick.VelvoVoViewModel
import app.melsaro.util.AchievementTrigger
import app.melsaro.util.ResourceProvider
import app.melsaro.util.TaskReminder
import app.helper.DrawableResolver
import app.helper.HideGameContentStore
import app.helper.LocalDateProvider
import app.helper.LocaleProvider
import app.helper.SettingEnumReader
import app.helper.SurvivalSettlementUseCase
import app.helper.UpdateUserInfoUseCase
import app.helper.UserFlowSource
import app.login.ui.GameContentViewModel
import app.media.ShareContextHolder
import app.media.ShareImageCacheDirFactory
import app.network.HttpClientManager
import app.payment.AccountStore
import app.payment.GardenStore
import app.payment.LoginContinuation
import app.payment.PayManager
import app.payment.PrivacyPolicyChecker
import app.prefs.AppPreferences
import app.prefs.BackpackDao
import app.prefs.TorriViaParticipationRepository
import app.prefs.TorriViaRankingRepository
import app.prefs.ChallengeEventBus
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.LocalAuthStore
import app.prefs.OwnedCustomizationRepository
import app.prefs.PrefsMarker
import app.prefs.RewardLogCountRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.reminder.TaskReminderImpl
import app.session.ProcessTorriViaParticipationUseCase
import app.session.TaskCompleter
import app.session.TaskCreator
import settings.volume.AudioVolumeViewModel
import app.tasks.TaskListViewModel
import app.ui.navigation.WebViewViewModel
import app.usecase.CharacterRepositoryHolderB
import app.usecase.CharacterRepositoryHolderC
import app.usecase.GetCharacterIdFlowUseCase
import app.usecase.ObserveTorriViaUseCase
import app.usecase.UpdateCharacterUseCase
import app.user.UserRepositoryHolder
import app.widget3.WidgetViewModel
import app.widget4.SingleAldaZaPinner
import app.widget4.TaskListBigWidgetPinner
import app.widget4.TaskListSmallWidgetPinner
import app.widget4.WidgetPinSupportChecker
import achievement.AchievementViewModel
import feedback.DeviceVibrator
import feedback.SoundPlayer
import feedback.SoundPoolPlayer
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import privacy.PrivacyPolicyViewModel
import belrirel.BelriRelViewModel
import sync2.SyncAllDataUseCase
import sync2.SyncAllDataUseCase2
import sync2.SyncAllDataUseCase3
import vip.VipScreenViewModel
import app.setting.AgreePrivacyPolicyUseCase
import app.setting.ClickCountUseCase
import app.setting.GetAppSettingFlowUseCase
import app.setting.IncreaseClickCountUseCase
import app.setting.TemplatesFlowSource
import studio.galvelio.melsaro.ui.main.death.DeathViewModel
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeViewModel

// Koin definition bodies, selected by index: 0-10 factories, 11-16 singles, 17 and up view models.
class FactoryDefinitions2(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Each scope.get call passes null for both qualifier and parameters, so it asks for the
     * unqualified definition of that type with no injected parameters. Kotlin evaluates arguments
     * left to right, so dependencies are resolved in the listed order, and a missing definition
     * makes Koin throw before the constructor runs. Indices 0 through 28 have their own branches.
     * Every other value, including negatives and 29 or more, falls to the last branch and yields
     * an AchievementViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (index) {
        // Index 1 asks the scope for a ShareContextHolder, the type built here, along with the
        // same Context.
        0 -> ShareContextHolder(scope.get<android.content.Context>(null, null))
        1 -> ShareImageCacheDirFactory(scope.get<android.content.Context>(null, null), scope.get<ShareContextHolder>(null, null))
        2 -> TaskLogRepositoryHolder(scope.get<TaskLogRepository>(null, null))
        // TaskDao and TaskReminder are also requested by index 9, so this use case and the task
        // completer draw on the same two definitions.
        3 -> ProcessTorriViaParticipationUseCase(scope.get<TaskDao>(null, null), scope.get<TaskReminder>(null, null), scope.get<TorriViaParticipationRepository>(null, null))
        4 -> SettingEnumReader(scope.get<AppPreferences>(null, null))
        // The raw Context is injected here in addition to DrawableResolver, so this use case
        // depends on both being defined.
        5 -> TaskCalendarUseCase(scope.get<TaskLogRepository>(null, null), scope.get<TaskDao>(null, null), scope.get<DrawableResolver>(null, null), scope.get<android.content.Context>(null, null), scope.get<GetCharacterIdFlowUseCase>(null, null), scope.get<LocalDateProvider>(null, null), scope.get<MonthCalendarBuilder>(null, null), scope.get<RewardLogHolder>(null, null))
        // Indices 6 and 7 take the same dependency list, AppPreferences then AchievementTrigger,
        // which is the type index 16 constructs.
        6 -> IncreaseClickCountUseCase(scope.get<AppPreferences>(null, null), scope.get<AchievementTrigger>(null, null))
        7 -> ClickCountUseCase(scope.get<AppPreferences>(null, null), scope.get<AchievementTrigger>(null, null))
        // The RewardGrantUseCase built here is requested again by index 26, so DeathViewModel
        // needs all four of these dependencies to resolve as well.
        8 -> RewardGrantUseCase(scope.get<GetCharacterIdFlowUseCase>(null, null), scope.get<LevelUpRewardHandler>(null, null), scope.get<BackpackDao>(null, null), scope.get<CharacterRepository>(null, null))
        9 -> TaskCompleter(scope.get<TaskLogRepository>(null, null), scope.get<TaskDao>(null, null), scope.get<RewardLogCountRepository>(null, null), scope.get<AchievementTrigger>(null, null), scope.get<TaskReminder>(null, null))
        // Index 12 resolves a TorriViaRankingSync as its fourth argument, so that branch depends
        // on this one's four dependencies too.
        10 -> TorriViaRankingSync(scope.get<AppSettingSource>(null, null), scope.get<HttpClientManager>(null, null), scope.get<TorriViaParticipationRepository>(null, null), scope.get<TorriViaRankingRepository>(null, null))
        // Indices 20, 22 and 24 resolve HideGameContentStore. It takes a CoroutineScope from the
        // container, the same type that index 16 requests.
        11 -> HideGameContentStore(scope.get<HttpClientManager>(null, null), scope.get<PrefsMarker>(null, null), scope.get<CoroutineScope>(null, null))
        // Combines two other sync use cases with auth, ranking sync, survival settlement and
        // preferences. All six must be defined for this branch to succeed.
        12 -> SyncAllDataUseCase3(scope.get<SyncAllDataUseCase>(null, null), scope.get<SyncAllDataUseCase2>(null, null), scope.get<LocalAuthStore>(null, null), scope.get<TorriViaRankingSync>(null, null), scope.get<SurvivalSettlementUseCase>(null, null), scope.get<AppPreferences>(null, null))
        // Index 18 asks for SoundPlayer rather than SoundPoolPlayer, so the volume view model
        // receives whatever the scope binds to that type.
        13 -> SoundPoolPlayer(scope.get<android.content.Context>(null, null), scope.get<AppPreferences>(null, null))
        14 -> DeviceVibrator(scope.get<android.content.Context>(null, null))
        // Indices 3 and 9 request TaskReminder, not this implementation class, so they get
        // whatever definition the scope holds for that type.
        15 -> TaskReminderImpl(scope.get<android.content.Context>(null, null), scope.get<TaskDao>(null, null))
        // Six dependencies, including TaskLogRepository and the character id flow use case.
        // Indices 6, 7 and 9 in turn depend on AchievementTrigger.
        16 -> AchievementTrigger(scope.get<AchievementLoader>(null, null), scope.get<ChallengeEventBus>(null, null), scope.get<CoroutineScope>(null, null), scope.get<AchievementRepository>(null, null), scope.get<TaskLogRepository>(null, null), scope.get<GetCharacterIdFlowUseCase>(null, null))
        17 -> BelriRelViewModel(scope.get<AppPreferences>(null, null), scope.get<ResourceProvider>(null, null))
        18 -> AudioVolumeViewModel(scope.get<SoundPlayer>(null, null))
        19 -> PrivacyPolicyViewModel(scope.get<AgreePrivacyPolicyUseCase>(null, null), scope.get<PrivacyPolicyChecker>(null, null))
        20 -> GameContentViewModel(scope.get<GardenStore>(null, null), scope.get<ChallengeEventBus>(null, null), scope.get<ResourceProvider>(null, null), scope.get<GetAppSettingFlowUseCase>(null, null), scope.get<HideGameContentStore>(null, null))
        21 -> TaskListViewModel(scope.get<TaskDao>(null, null))
        22 -> WidgetViewModel(scope.get<CharacterRepositoryHolderC>(null, null), scope.get<TaskListBigWidgetPinner>(null, null), scope.get<TaskListSmallWidgetPinner>(null, null), scope.get<SingleAldaZaPinner>(null, null), scope.get<WidgetPinSupportChecker>(null, null), scope.get<UserFlowSource>(null, null), scope.get<HideGameContentStore>(null, null))
        // SavedStateHandle is fetched from the scope like any other type, here and as the tenth
        // argument of index 24.
        23 -> WebViewViewModel(scope.get<SavedStateHandle>(null, null))
        // Eleven arguments, with SavedStateHandle tenth and HttpClientManager last. Each get names
        // its type explicitly, so reordering must follow the constructor's parameter types or the
        // code will not compile.
        24 -> VipScreenViewModel(scope.get<AccountStore>(null, null), scope.get<UserRepositoryHolder>(null, null), scope.get<ChallengeEventBus>(null, null), scope.get<AppPreferences>(null, null), scope.get<PayManager>(null, null), scope.get<LocaleProvider>(null, null), scope.get<LoginContinuation>(null, null), scope.get<UpdateUserInfoUseCase>(null, null), scope.get<HideGameContentStore>(null, null), scope.get<SavedStateHandle>(null, null), scope.get<HttpClientManager>(null, null))
        25 -> VelvoVoViewModel(scope.get<TemplateRepository>(null, null), scope.get<TaskCreator>(null, null), scope.get<ResourceProvider>(null, null), scope.get<TemplatesFlowSource>(null, null), scope.get<GetCharacterIdFlowUseCase>(null, null))
        // Depends on index 8's RewardGrantUseCase, which brings in that branch's four dependencies
        // as well.
        26 -> DeathViewModel(scope.get<BackpackItemSource>(null, null), scope.get<RewardGrantUseCase>(null, null), scope.get<CharacterRepositoryHolder>(null, null))
        // Ten dependencies, using both CharacterRepository and CharacterRepositoryHolderB. Each
        // one resolves by type alone, with no qualifier.
        27 -> CharacterEditViewModel(scope.get<CharacterRepository>(null, null), scope.get<ObserveTorriViaUseCase>(null, null), scope.get<GetRandomNicknameUseCase>(null, null), scope.get<CharacterCustomizationRepository>(null, null), scope.get<OwnedCustomizationRepository>(null, null), scope.get<GetCharacterIdFlowUseCase>(null, null), scope.get<ChallengeEventBus>(null, null), scope.get<ResourceProvider>(null, null), scope.get<CharacterRepositoryHolderB>(null, null), scope.get<UpdateCharacterUseCase>(null, null))
        // The last explicit index. Any higher value reaches the AchievementViewModel fallback
        // below.
        28 -> SurvivalModeViewModel(scope.get<AppPreferences>(null, null), scope.get<UserFlowSource>(null, null), scope.get<HasJoinedTorriViaUseCase>(null, null), scope.get<ChallengeEventBus>(null, null))
        else -> AchievementViewModel(scope.get<CharacterIdFlowSource>(null, null), scope.get<UserFlowSource>(null, null))
    }
}
