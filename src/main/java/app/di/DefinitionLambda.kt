/*
 * Builds the objects for a Koin container on demand. Each instance is tied to one integer index,
 * and calling it with a scope picks a constructor by that index. It then fills every constructor
 * argument by looking up its type in the scope. Because the class implements the Koin definition
 * function type (Scope, ParametersHolder) -> Any, one class serves every registration, and only
 * the index differs between registrations. Every constructor input comes from the scope, and
 * callers get back Any, so they rely on the type Koin registered the definition under.
 */
package app.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.AccountRepository
import app.account.ProfileRepository
import app.achievement.AchievementViewModel
import app.analytics.AnalyticsTracker
import app.avatar.AvatarViewModel
import app.backpack.BackpackViewModel
import app.badge.BadgeRepository
import app.badge.ObserveBadgesUseCase
import app.badge.UnlockBadgeUseCase
import badges.BadgeListViewModel
import app.boss.AttackBossUseCase
import app.boss.TorriViaRepository
import app.boss.BossProgressUseCase
import app.boss.BossRepository
import app.boss.BossRewardUseCase
import app.boss.GetBossUseCase
import app.boss.JoinTorriViaUseCase
import app.boss.LeaveTorriViaUseCase
import app.usecase.ObserveTorriViaUseCase
import app.bossdetail.BossDetailViewModel
import app.state2.TorriViaViewModel
import app.calendar.CalendarViewModel
import app.catalog.ProductCatalog
import app.catalog.PurchaseUseCase
import app.character.CharacterEventBus
import app.character.CharacterRepository
import app.character.CharacterStatsUseCase
import app.character.DamageCalculator
import app.character.GetCharacterUseCase
import app.character.GrantExperienceUseCase
import app.character.HealthCalculator
import app.character.LevelCalculator
import app.character.ObserveCharacterUseCase
import app.usecase.UpdateCharacterUseCase
import app.coroutine.ApplicationScope
import app.data.DeviceRepository
import app.data.FeedbackRepository
import app.data.MembershipRepository
import app.data.NoticeRepository
import app.data.SessionRepository
import app.data.ShopRepository
import app.data.StatisticsRepository
import app.data.UserRepository
import app.effects.EffectsViewModel
import app.equipment.EquipmentViewModel
import app.feedback.FeedbackViewModel
import app.game.AppSettingRepository
import app.game.ChestRepository
import app.game.CoinRepository
import app.game.EquipmentRepository
import app.game.ExperienceRepository
import app.game.HapticsSetting
import app.helper.HideGameContentStore
import app.game.ItemRepository
import app.game.LevelRepository
import app.game.RewardRepository
import app.game.SkinRepository
import app.game.SoundSetting
import app.game.StreakRepository
import app.flow2.HomeViewModel
import app.inventory.BackpackRepository
import app.character.usecase.EquipItemUseCase
import app.inventory.InventoryRepository
import app.inventory.OpenChestUseCase
import app.inventory.UnequipItemUseCase
import app.inventory.UseItemUseCase
import app.levelup.LevelUpViewModel
import app.login.AccountApi
import app.login.LoginEventBus
import app.login.LoginManager
import app.login.LoginRepository
import app.login.LoginStateProvider
import app.login.LogoutUseCase
import app.login.TokenStore
import app.login.UserApi
import app.login.WechatLoginClient
import app.navigation.MainViewModel
import app.membership.MembershipViewModel
import app.naming.NicknameGenerator
import app.network.ConfigApi
import app.network.HttpClientManager
import app.network.OrderApi
import app.network.PaymentApi
import app.notice.NoticeViewModel
import app.notification.NotificationScheduler
import app.notification.ReminderScheduler
import app.preferences.PreferencesViewModel
import app.premium.PremiumStatusProvider
import app.melsaro.util.ResourceProvider
import app.settings.GetAppSettingFlowUseCase
import app.settings.GetPreferencesUseCase
import app.settings.LanguageSettings
import app.settings.ReminderSettings
import app.settings.SettingsRepository
import app.settings.SortSettings
import app.settings.ThemeSettings
import app.settings.UpdatePreferencesUseCase
import app.media.ShareImageSaver
import app.shop.ShopViewModel
import app.skin.ApplySkinUseCase
import app.skin.SkinCatalog
import feedback.SoundPlayer
import app.splash.SplashViewModel
import app.ui.statistics.StatisticsViewModel
import app.sync.SyncScheduler
import app.task.ArchiveTaskUseCase
import app.task.CompleteTaskUseCase
import app.task.CreateTaskUseCase
import app.task.DeleteTaskUseCase
import app.task.GetTaskHistoryUseCase
import app.task.GetTaskStatsUseCase
import app.task.GetTaskUseCase
import app.task.ObserveTasksUseCase
import app.task.ReorderTasksUseCase
import app.task.RestoreTaskUseCase
import app.task.UpdateTaskUseCase
import app.taskdetail.TaskDetailViewModel
import app.ui4.TaskEditViewModel
import app.composeui.TaskListViewModel
import app.tasklog.AddTaskLogUseCase
import app.tasklog.GetTaskLogsUseCase
import app.tasklog.TaskLogRepository
import app.theme.ThemeRepository
import app.timeline.TimelineRepository
import app.usecase.GetAvatarUseCase
import app.usecase.GetBackpackUseCase
import app.usecase.GetBadgeProgressUseCase
import app.usecase.GetCalendarUseCase
import app.usecase.GetDailyRewardUseCase
import app.usecase.GetStatisticsUseCase
import app.usecase.GetTaskListUseCase
import app.usecase.SendFeedbackUseCase
import app.usecase.SortTasksUseCase
import app.widget.WidgetUpdater
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambdas: indexes 0 to 21 build view models, the rest build singletons.
 */
class DefinitionLambda(@JvmField val index: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Each call runs a constructor, so whether the result is reused depends on how this lambda was
     * registered with Koin, not on this method. Kotlin evaluates arguments left to right, so the
     * lookups run in that order. If scope.get fails for one type (Koin throws when no definition
     * matches), the types after it are never looked up and nothing is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The index is fixed when the instance is created, so a given instance always takes the
        // same branch. For example, index 3 resolves one GetBossUseCase and returns a
        // BossDetailViewModel, while 29, -1 or any other value outside 0 to 28 falls into the else
        // branch.
        return when(index) {
            // The scope.get calls follow the constructor's parameter order, so adding or
            // reordering a constructor parameter means editing this list to match. Each type
            // argument alone decides which Koin definition supplies that argument.
            0 -> AchievementViewModel(scope.get<AccountRepository>(), scope.get<AppSettingRepository>(), scope.get<ExperienceRepository>(), scope.get<AnalyticsTracker>())
            // The entries that ask for SavedStateHandle, here and at indexes 2, 4, 5, 14 and 15,
            // only succeed when the scope can provide one. Otherwise scope.get throws before the
            // view model is built.
            1 -> BadgeListViewModel(scope.get<SavedStateHandle>(), scope.get<ObserveBadgesUseCase>(), scope.get<ResourceProvider>(), scope.get<BadgeRepository>(), scope.get<UnlockBadgeUseCase>(), scope.get<GetBadgeProgressUseCase>(), scope.get<UserRepository>())
            // HomeViewModel needs sixteen lookups, from boss and character use cases to reward,
            // equipment and chest repositories. A missing definition for any of them stops the
            // home view model from being created.
            2 -> HomeViewModel(scope.get<SavedStateHandle>(), scope.get<ObserveTorriViaUseCase>(), scope.get<ItemRepository>(), scope.get<UserRepository>(), scope.get<ObserveCharacterUseCase>(), scope.get<CharacterStatsUseCase>(), scope.get<AttackBossUseCase>(), scope.get<GetDailyRewardUseCase>(), scope.get<LevelCalculator>(), scope.get<RewardRepository>(), scope.get<EquipmentRepository>(), scope.get<ChestRepository>(), scope.get<SyncScheduler>(), scope.get<HapticsSetting>(), scope.get<HealthCalculator>(), scope.get<OpenChestUseCase>())
            3 -> BossDetailViewModel(scope.get<GetBossUseCase>())
            4 -> FeedbackViewModel(scope.get<SavedStateHandle>(), scope.get<SendFeedbackUseCase>(), scope.get<FeedbackRepository>())
            // SavedStateHandle sits sixth here rather than first, because the lookups mirror this
            // constructor's own parameter order.
            5 -> AvatarViewModel(scope.get<GetAvatarUseCase>(), scope.get<ItemRepository>(), scope.get<GetBackpackUseCase>(), scope.get<GetCharacterUseCase>(), scope.get<UpdateCharacterUseCase>(), scope.get<SavedStateHandle>(), scope.get<BossRewardUseCase>(), scope.get<AnalyticsTracker>(), scope.get<CompleteTaskUseCase>(), scope.get<NicknameGenerator>())
            // CompleteTaskUseCase is also requested at indexes 5 and 14. Every request goes
            // through the same Koin definition, so whether these view models share one instance
            // depends on how that definition was declared.
            6 -> TaskDetailViewModel(scope.get<ObserveTasksUseCase>(), scope.get<GetTaskLogsUseCase>(), scope.get<GrantExperienceUseCase>(), scope.get<AppSettingRepository>(), scope.get<BossRepository>(), scope.get<HideGameContentStore>(), scope.get<InventoryRepository>(), scope.get<CompleteTaskUseCase>())
            7 -> TaskEditViewModel(scope.get<CreateTaskUseCase>(), scope.get<UpdateTaskUseCase>(), scope.get<DeleteTaskUseCase>(), scope.get<GetTaskUseCase>(), scope.get<ReorderTasksUseCase>(), scope.get<ArchiveTaskUseCase>(), scope.get<AddTaskLogUseCase>(), scope.get<TaskLogRepository>(), scope.get<GetAppSettingFlowUseCase>(), scope.get<AnalyticsTracker>())
            8 -> ShopViewModel(scope.get<ShopRepository>(), scope.get<PurchaseUseCase>(), scope.get<ProductCatalog>(), scope.get<CoinRepository>())
            9 -> SplashViewModel(scope.get<SettingsRepository>(), scope.get<UserRepository>(), scope.get<PremiumStatusProvider>())
            10 -> CalendarViewModel(scope.get<AppSettingRepository>(), scope.get<GetCalendarUseCase>(), scope.get<ObserveTasksUseCase>(), scope.get<AnalyticsTracker>(), scope.get<ReminderScheduler>())
            // TaskListViewModel also takes sixteen dependencies, among them SoundPlayer,
            // SoundSetting and HapticsSetting, the same three that index 16 passes to
            // EffectsViewModel.
            11 -> TaskListViewModel(scope.get<GetBossUseCase>(), scope.get<AppSettingRepository>(), scope.get<TorriViaRepository>(), scope.get<BossProgressUseCase>(), scope.get<ProfileRepository>(), scope.get<TimelineRepository>(), scope.get<GetAppSettingFlowUseCase>(), scope.get<SortTasksUseCase>(), scope.get<AnalyticsTracker>(), scope.get<GetTaskListUseCase>(), scope.get<SortSettings>(), scope.get<RewardRepository>(), scope.get<HideGameContentStore>(), scope.get<SoundPlayer>(), scope.get<SoundSetting>(), scope.get<HapticsSetting>())
            12 -> TorriViaViewModel(scope.get<JoinTorriViaUseCase>(), scope.get<CharacterRepository>(), scope.get<DamageCalculator>(), scope.get<CharacterStatsUseCase>(), scope.get<CharacterEventBus>(), scope.get<LeaveTorriViaUseCase>(), scope.get<GetAppSettingFlowUseCase>(), scope.get<AnalyticsTracker>(), scope.get<HideGameContentStore>(), scope.get<EquipmentRepository>())
            // MainViewModel takes seventeen dependencies, more than any other branch. They span
            // settings, session, scheduling, logout, widgets and membership, so a failing
            // definition anywhere in that set prevents the main view model from being created.
            13 -> MainViewModel(scope.get<SettingsRepository>(), scope.get<ThemeSettings>(), scope.get<LanguageSettings>(), scope.get<ReminderSettings>(), scope.get<SessionRepository>(), scope.get<ReminderScheduler>(), scope.get<NotificationScheduler>(), scope.get<PremiumStatusProvider>(), scope.get<ObserveTasksUseCase>(), scope.get<AnalyticsTracker>(), scope.get<UserRepository>(), scope.get<LogoutUseCase>(), scope.get<HideGameContentStore>(), scope.get<ShareImageSaver>(), scope.get<WidgetUpdater>(), scope.get<ResourceProvider>(), scope.get<MembershipRepository>())
            14 -> StatisticsViewModel(scope.get<GetTaskHistoryUseCase>(), scope.get<SavedStateHandle>(), scope.get<PremiumStatusProvider>(), scope.get<StreakRepository>(), scope.get<HideGameContentStore>(), scope.get<GetTaskStatsUseCase>(), scope.get<CompleteTaskUseCase>(), scope.get<GetStatisticsUseCase>(), scope.get<StatisticsRepository>())
            15 -> NoticeViewModel(scope.get<NoticeRepository>(), scope.get<SavedStateHandle>())
            16 -> EffectsViewModel(scope.get<SoundPlayer>(), scope.get<SoundSetting>(), scope.get<HapticsSetting>())
            17 -> BackpackViewModel(scope.get<BackpackRepository>(), scope.get<UseItemUseCase>())
            18 -> EquipmentViewModel(scope.get<InventoryRepository>(), scope.get<ItemRepository>(), scope.get<UnequipItemUseCase>(), scope.get<EquipItemUseCase>(), scope.get<SkinRepository>(), scope.get<SkinCatalog>(), scope.get<ApplySkinUseCase>(), scope.get<SoundSetting>(), scope.get<ThemeRepository>(), scope.get<HapticsSetting>(), scope.get<RewardRepository>())
            19 -> LevelUpViewModel(scope.get<LevelRepository>())
            // MembershipViewModel is the only entry that asks for LoginStateProvider. That ties it
            // to a definition from the login layer that the singleton entries below do not request
            // directly.
            20 -> MembershipViewModel(scope.get<PremiumStatusProvider>(), scope.get<SettingsRepository>(), scope.get<ResourceProvider>(), scope.get<LoginStateProvider>(), scope.get<UserRepository>(), scope.get<RestoreTaskUseCase>())
            21 -> PreferencesViewModel(scope.get<GetPreferencesUseCase>(), scope.get<UpdatePreferencesUseCase>(), scope.get<ResourceProvider>())
            // IWXAPI is the WeChat open SDK interface, so a definition for it and one for Context
            // must both be registered for this entry to resolve.
            22 -> WechatLoginClient(scope.get<Context>(), scope.get<IWXAPI>())
            // UserApi, AccountApi, PaymentApi and OrderApi, at indexes 23, 26, 27 and 28, each
            // take only the HttpClientManager. All four therefore build on whatever client
            // instance that definition yields.
            23 -> UserApi(scope.get<HttpClientManager>())
            // LoginManager and LoginRepository at 25 both receive ApplicationScope, TokenStore,
            // DeviceRepository, SessionRepository, UserRepository and ResourceProvider. When those
            // are singletons, the two read and write login state through the same objects.
            24 -> LoginManager(scope.get<ApplicationScope>(), scope.get<UserRepository>(), scope.get<ResourceProvider>(), scope.get<TokenStore>(), scope.get<LoginEventBus>(), scope.get<DeviceRepository>(), scope.get<SessionRepository>())
            // Json is looked up from the scope rather than created here, so any serializer
            // configuration comes from its Koin definition.
            25 -> LoginRepository(scope.get<HttpClientManager>(), scope.get<ApplicationScope>(), scope.get<TokenStore>(), scope.get<ResourceProvider>(), scope.get<DeviceRepository>(), scope.get<Json>(), scope.get<SessionRepository>(), scope.get<MembershipRepository>(), scope.get<UserRepository>())
            26 -> AccountApi(scope.get<HttpClientManager>())
            27 -> PaymentApi(scope.get<HttpClientManager>())
            28 -> OrderApi(scope.get<HttpClientManager>())
            else -> {
                // the client manager is resolved but not passed on
                scope.get<HttpClientManager>()
                // ConfigApi has a no-argument constructor, yet this branch still depends on an
                // HttpClientManager definition: if that lookup throws, no ConfigApi is returned.
                // Because else matches every index above 28 and every negative index, an index
                // outside the table yields a ConfigApi rather than an error.
                ConfigApi()
            }
        }
    }
}
