/*
 * Builds app objects for a Koin container from an integer id fixed when each instance is created.
 * Each invoke call uses that id to pick one target type, asks the given scope for that type's
 * constructor arguments one by one, and returns the new object typed as Any. Several targets take
 * types that other ids here also build, such as GetUserFlowUseCase (27), DataSnapshotUseCase (12)
 * and TaskGroupUseCase (3), so one build can lead to further builds through the scope. The
 * parameters holder is never read, so parameters passed at the call site have no effect on any
 * result.
 */
package app.di

import analytics.UserActivityLogger
import android.content.Context
import backup.BackupManager
import billing.BillingClientWrapper
import character.CharacterAppearanceUseCase
import character.CharacterLevelUseCase
import character.CharacterStatusUseCase
import character.CharacterTaskGroupUseCase
import common.DispatcherProvider
import data.LocalDataSource
import data.RemoteConfigSource
import helper.CharacterLevelHelper
import helper.CharacterNameHelper
import loader.AssetLoader
import app.helper.DataResetter
import maintenance.DataRestorer
import network.ApiClient
import network.AuthClient
import notification.NotificationScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presenter.BackpackPresenter
import presenter.CharacterPresenter
import presenter.ContentPresenter
import presenter.HomePresenter
import presenter.MessagePresenter
import app.character.AchievementRepository
import repository.BackpackRepository
import repository.BadgeRepository
import repository.BossChallengeRepository
import repository.BuildPropertiesRepository
import repository.CharacterRepository
import repository.CheckInRepository
import repository.ItemRepository
import repository.LocaleRepository
import repository.MessageRepository
import app.prefs.OwnedCustomizationRepository
import repository.PurchaseRepository
import repository.RewardRepository
import repository.SettingsRepository
import repository.ShopRepository
import repository.SyncStateRepository
import repository.TaskGroupRepository
import app.prefs.TaskLogRepository
import repository.TaskRepository
import repository.UserActivityEventRepository
import repository.UserRepository
import app.melsaro.util.ResourceProvider
import review.ReviewPromptManager
import reward.RewardCalculator
import settings.AppSettings
import settings.SettingsController
import source.AssetSource
import source.ContentSource
import store.ItemStore
import store.PreferenceStore
import store.SessionStore
import studio.melsaro.data.repository.local.AppDataBase
import sync.SyncManager
import sync.SyncScheduler
import task.TaskCheckInUseCase
import app.session.TaskCompleter
import task.TaskEditor
import task.TaskOrderUseCase
import task.TaskReminderPlanner
import task.TaskScheduler
import task.TaskStreakCalculator
import tracking.AnalyticsLogger
import tracking.EventTracker
import usecase.AccountManager
import usecase.AccountStateUseCase
import usecase.ApiRequestUseCase
import usecase.CharacterSyncUseCase
import usecase.DataSnapshotUseCase
import usecase.HomeStateUseCase
import usecase.LocaleUseCase
import usecase.PurchaseUseCase
import usecase.RequestConfig
import usecase.ResourceUseCase
import usecase.ShopUseCase
import usecase.TaskGroupUseCase
import usecase.TaskListUseCase
import usecase.UserSyncUseCase
import userflow.GetUserFlowUseCase
import widget.WidgetUpdater

// Koin factory definitions; the id selects which object is built.
class ServiceFactories(val id: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * This matches Koin's definition shape Scope.(ParametersHolder) -> T, with the scope as the
     * first argument. Every scope.get call here passes a null qualifier and null parameters, so it
     * looks up the unqualified definition for that class. Because the return type is Any, nothing
     * in this method checks that an id produces the type its definition is registered for.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Ids 0 to 28 each map to exactly one type. Any other value, whether negative or above 28,
        // falls to the else branch and builds a HomePresenter, so a mistyped id yields a
        // HomePresenter and not an error. For example, id 11 resolves LocaleRepository and returns
        // LocaleUseCase(localeRepository).
        return when (id) {
            0 -> {
                // Lookups run in source order, one per line, and a missing definition throws out
                // of invoke before the constructor is reached. This holds in every branch below.
                val syncStateRepository: SyncStateRepository = scope.get(SyncStateRepository::class, null, null)
                val syncScheduler: SyncScheduler = scope.get(SyncScheduler::class, null, null)
                SyncManager(syncStateRepository, syncScheduler)
            }
            // The else branch also resolves AccountManager. AccountStateUseCase and HomePresenter
            // get the same instance only if the scope's definition for AccountManager is a single
            // and not a factory.
            1 -> {
                val accountManager: AccountManager = scope.get(AccountManager::class, null, null)
                AccountStateUseCase(accountManager)
            }
            // The same two task repositories go to ids 3 and 24, with the event tracker added here
            // as the third argument.
            2 -> {
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                val taskGroupRepository: TaskGroupRepository = scope.get(TaskGroupRepository::class, null, null)
                val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
                TaskListUseCase(taskRepository, taskGroupRepository, eventTracker)
            }
            // The else branch asks the scope for TaskGroupUseCase, which is this branch's result
            // type. A HomePresenter build can therefore trigger these two lookups as well.
            3 -> {
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                val taskGroupRepository: TaskGroupRepository = scope.get(TaskGroupRepository::class, null, null)
                TaskGroupUseCase(taskRepository, taskGroupRepository)
            }
            4 -> {
                // The dependencies are resolved but the logger is built without them.
                val getUserFlowUseCase: GetUserFlowUseCase = scope.get(GetUserFlowUseCase::class, null, null)
                val userActivityEventRepository: UserActivityEventRepository = scope.get(UserActivityEventRepository::class, null, null)
                val buildPropertiesRepository: BuildPropertiesRepository = scope.get(BuildPropertiesRepository::class, null, null)
                // The three lookups above still run before this line. A missing definition for
                // GetUserFlowUseCase, UserActivityEventRepository or BuildPropertiesRepository
                // makes this id fail even though the constructor takes no arguments.
                UserActivityLogger()
            }
            5 -> {
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val apiClient: ApiClient = scope.get(ApiClient::class, null, null)
                val buildPropertiesRepository: BuildPropertiesRepository = scope.get(BuildPropertiesRepository::class, null, null)
                // BuildPropertiesRepository is passed here as the third argument, after the
                // character repository and the API client.
                CharacterSyncUseCase(characterRepository, apiClient, buildPropertiesRepository)
            }
            6 -> {
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                // Ids 6, 14 and 28 each build their object from CharacterRepository alone.
                CharacterNameHelper(characterRepository)
            }
            7 -> {
                val contentSource: ContentSource = scope.get(ContentSource::class, null, null)
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val getUserFlowUseCase: GetUserFlowUseCase = scope.get(GetUserFlowUseCase::class, null, null)
                // GetUserFlowUseCase is what id 27 builds from UserRepository, so resolving it
                // here may in turn resolve UserRepository.
                ContentPresenter(contentSource, characterRepository, getUserFlowUseCase)
            }
            8 -> {
                val messageRepository: MessageRepository = scope.get(MessageRepository::class, null, null)
                val backpackRepository: BackpackRepository = scope.get(BackpackRepository::class, null, null)
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
                // MessagePresenter takes four arguments; both the message and the backpack
                // repository come before the character repository.
                MessagePresenter(messageRepository, backpackRepository, characterRepository, eventTracker)
            }
            9 -> {
                val backpackRepository: BackpackRepository = scope.get(BackpackRepository::class, null, null)
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val dispatcherProvider: DispatcherProvider = scope.get(DispatcherProvider::class, null, null)
                val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
                // DispatcherProvider goes only to this presenter, as its third argument, between
                // the character repository and the event tracker.
                BackpackPresenter(backpackRepository, characterRepository, dispatcherProvider, eventTracker)
            }
            10 -> {
                val assetSource: AssetSource = scope.get(AssetSource::class, null, null)
                // AssetLoader needs a single AssetSource from the scope.
                AssetLoader(assetSource)
            }
            11 -> {
                val localeRepository: LocaleRepository = scope.get(LocaleRepository::class, null, null)
                // LocaleUseCase wraps only the locale repository.
                LocaleUseCase(localeRepository)
            }
            12 -> {
                val rewardRepository: RewardRepository = scope.get(RewardRepository::class, null, null)
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                val taskGroupRepository: TaskGroupRepository = scope.get(TaskGroupRepository::class, null, null)
                val itemRepository: ItemRepository = scope.get(ItemRepository::class, null, null)
                val checkInRepository: CheckInRepository = scope.get(CheckInRepository::class, null, null)
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val achievementRepository: AchievementRepository = scope.get(AchievementRepository::class, null, null)
                // The variable torriViaRepository holds the BossChallengeRepository; ids 20 and 22
                // use the same name for the same type.
                val torriViaRepository: BossChallengeRepository = scope.get(BossChallengeRepository::class, null, null)
                val ownedCustomizationRepository: OwnedCustomizationRepository = scope.get(OwnedCustomizationRepository::class, null, null)
                val badgeRepository: BadgeRepository = scope.get(BadgeRepository::class, null, null)
                val shopRepository: ShopRepository = scope.get(ShopRepository::class, null, null)
                val appDataBase: AppDataBase = scope.get(AppDataBase::class, null, null)
                val localDataSource: LocalDataSource = scope.get(LocalDataSource::class, null, null)
                // There are thirteen arguments, passed in the same order as they were looked up
                // above. Adding a dependency means adding both a lookup and an argument at the
                // matching position in the constructor call.
                DataSnapshotUseCase(
                    rewardRepository, taskRepository, taskGroupRepository, itemRepository, checkInRepository,
                    characterRepository, achievementRepository, torriViaRepository, ownedCustomizationRepository,
                    badgeRepository, shopRepository, appDataBase, localDataSource
                )
            }
            13 -> {
                val shopRepository: ShopRepository = scope.get(ShopRepository::class, null, null)
                val remoteConfigSource: RemoteConfigSource = scope.get(RemoteConfigSource::class, null, null)
                // ShopUseCase pairs the shop repository with RemoteConfigSource. That type needs
                // its own definition in reach of this scope.
                ShopUseCase(shopRepository, remoteConfigSource)
            }
            14 -> {
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                // This is the same single-dependency shape as id 6, but it returns
                // CharacterLevelHelper.
                CharacterLevelHelper(characterRepository)
            }
            15 -> {
                val apiClient: ApiClient = scope.get(ApiClient::class, null, null)
                val requestConfig: RequestConfig = scope.get(RequestConfig::class, null, null)
                // RequestConfig is resolved from the scope like a service, not built here, so its
                // definition must exist before id 15 can be built.
                ApiRequestUseCase(apiClient, requestConfig)
            }
            16 -> {
                val itemRepository: ItemRepository = scope.get(ItemRepository::class, null, null)
                val purchaseRepository: PurchaseRepository = scope.get(PurchaseRepository::class, null, null)
                val itemStore: ItemStore = scope.get(ItemStore::class, null, null)
                val preferenceStore: PreferenceStore = scope.get(PreferenceStore::class, null, null)
                // PurchaseUseCase gets two repositories followed by two stores. ItemStore and
                // PreferenceStore are separate lookups, even though id 19 also uses
                // PreferenceStore.
                PurchaseUseCase(itemRepository, purchaseRepository, itemStore, preferenceStore)
            }
            17 -> {
                val context: Context = scope.get(Context::class, null, null)
                // Ids 17 and 18 both take only the Context from the scope. Under Koin on Android,
                // that Context is whatever was registered as the application context.
                ResourceUseCase(context)
            }
            18 -> {
                val context: Context = scope.get(Context::class, null, null)
                ResourceProvider(context)
            }
            19 -> {
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val authClient: AuthClient = scope.get(AuthClient::class, null, null)
                val appDataBase: AppDataBase = scope.get(AppDataBase::class, null, null)
                val preferenceStore: PreferenceStore = scope.get(PreferenceStore::class, null, null)
                val rewardRepository: RewardRepository = scope.get(RewardRepository::class, null, null)
                // DataSnapshotUseCase is the type id 12 builds from thirteen lookups. Each build
                // of DataRestorer can therefore run all of those lookups too, unless the snapshot
                // use case is a single.
                val dataSnapshotUseCase: DataSnapshotUseCase = scope.get(DataSnapshotUseCase::class, null, null)
                val analyticsLogger: AnalyticsLogger = scope.get(AnalyticsLogger::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                val sessionStore: SessionStore = scope.get(SessionStore::class, null, null)
                val settingsRepository: SettingsRepository = scope.get(SettingsRepository::class, null, null)
                // There are ten arguments. AuthClient, SessionStore, SettingsRepository and
                // UserRepository sit alongside the snapshot use case and the local database.
                DataRestorer(
                    characterRepository, authClient, appDataBase, preferenceStore, rewardRepository,
                    dataSnapshotUseCase, analyticsLogger, userRepository, sessionStore, settingsRepository
                )
            }
            20 -> {
                val torriViaRepository: BossChallengeRepository = scope.get(BossChallengeRepository::class, null, null)
                val achievementRepository: AchievementRepository = scope.get(AchievementRepository::class, null, null)
                val ownedCustomizationRepository: OwnedCustomizationRepository = scope.get(OwnedCustomizationRepository::class, null, null)
                val shopRepository: ShopRepository = scope.get(ShopRepository::class, null, null)
                val checkInRepository: CheckInRepository = scope.get(CheckInRepository::class, null, null)
                val rewardRepository: RewardRepository = scope.get(RewardRepository::class, null, null)
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val taskGroupRepository: TaskGroupRepository = scope.get(TaskGroupRepository::class, null, null)
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                val authClient: AuthClient = scope.get(AuthClient::class, null, null)
                val appDataBase: AppDataBase = scope.get(AppDataBase::class, null, null)
                val itemRepository: ItemRepository = scope.get(ItemRepository::class, null, null)
                val localDataSource: LocalDataSource = scope.get(LocalDataSource::class, null, null)
                val appSettings: AppSettings = scope.get(AppSettings::class, null, null)
                // There are fourteen arguments. Compared with id 12's list, this one leaves out
                // BadgeRepository and adds AuthClient and AppSettings. Every other repository,
                // AppDataBase and LocalDataSource appear in both, though in a different order.
                DataResetter(
                    torriViaRepository, achievementRepository, ownedCustomizationRepository, shopRepository,
                    checkInRepository, rewardRepository, characterRepository, taskGroupRepository, taskRepository,
                    authClient, appDataBase, itemRepository, localDataSource, appSettings
                )
            }
            21 -> {
                val apiClient: ApiClient = scope.get(ApiClient::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                // UserSyncUseCase takes the API client first and the user repository second.
                UserSyncUseCase(apiClient, userRepository)
            }
            22 -> {
                val taskGroupRepository: TaskGroupRepository = scope.get(TaskGroupRepository::class, null, null)
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                // WidgetUpdater is requested only in this branch. BackupManager is the only target
                // here that receives it, as its third argument.
                val widgetUpdater: WidgetUpdater = scope.get(WidgetUpdater::class, null, null)
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val itemRepository: ItemRepository = scope.get(ItemRepository::class, null, null)
                val localDataSource: LocalDataSource = scope.get(LocalDataSource::class, null, null)
                val rewardRepository: RewardRepository = scope.get(RewardRepository::class, null, null)
                val checkInRepository: CheckInRepository = scope.get(CheckInRepository::class, null, null)
                val torriViaRepository: BossChallengeRepository = scope.get(BossChallengeRepository::class, null, null)
                val achievementRepository: AchievementRepository = scope.get(AchievementRepository::class, null, null)
                // There are ten arguments. The task-group repository comes before the task
                // repository here, the reverse of ids 2 and 3.
                BackupManager(
                    taskGroupRepository, taskRepository, widgetUpdater, characterRepository, itemRepository,
                    localDataSource, rewardRepository, checkInRepository, torriViaRepository, achievementRepository
                )
            }
            23 -> {
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                val rewardCalculator: RewardCalculator = scope.get(RewardCalculator::class, null, null)
                val taskScheduler: TaskScheduler = scope.get(TaskScheduler::class, null, null)
                val taskStreakCalculator: TaskStreakCalculator = scope.get(TaskStreakCalculator::class, null, null)
                val taskReminderPlanner: TaskReminderPlanner = scope.get(TaskReminderPlanner::class, null, null)
                val backpackRepository: BackpackRepository = scope.get(BackpackRepository::class, null, null)
                val checkInRepository: CheckInRepository = scope.get(CheckInRepository::class, null, null)
                val taskLogRepository: TaskLogRepository = scope.get(TaskLogRepository::class, null, null)
                val analyticsLogger: AnalyticsLogger = scope.get(AnalyticsLogger::class, null, null)
                val notificationScheduler: NotificationScheduler = scope.get(NotificationScheduler::class, null, null)
                val appSettings: AppSettings = scope.get(AppSettings::class, null, null)
                // There are eleven arguments, in lookup order. The two calculators, the scheduler
                // and the reminder planner come right after the task repository, and AppSettings
                // is last.
                TaskCompleter(
                    taskRepository, rewardCalculator, taskScheduler, taskStreakCalculator, taskReminderPlanner,
                    backpackRepository, checkInRepository, taskLogRepository, analyticsLogger, notificationScheduler,
                    appSettings
                )
            }
            24 -> {
                val taskGroupRepository: TaskGroupRepository = scope.get(TaskGroupRepository::class, null, null)
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                // The lookups resolve the task-group repository first, but the constructor gets
                // the task repository first. Argument order follows the constructor, not the
                // lookup order, so reordering the two lookups changes only which missing
                // definition is reported first.
                TaskOrderUseCase(taskRepository, taskGroupRepository)
            }
            25 -> {
                val taskGroupRepository: TaskGroupRepository = scope.get(TaskGroupRepository::class, null, null)
                // CharacterTaskGroupUseCase needs only the task-group repository.
                CharacterTaskGroupUseCase(taskGroupRepository)
            }
            26 -> {
                val taskLogRepository: TaskLogRepository = scope.get(TaskLogRepository::class, null, null)
                val backpackRepository: BackpackRepository = scope.get(BackpackRepository::class, null, null)
                val taskStreakCalculator: TaskStreakCalculator = scope.get(TaskStreakCalculator::class, null, null)
                val rewardCalculator: RewardCalculator = scope.get(RewardCalculator::class, null, null)
                val appSettings: AppSettings = scope.get(AppSettings::class, null, null)
                // All five arguments are also given to TaskCompleter under id 23: the task log,
                // the backpack, the streak calculator, the reward calculator and the app settings.
                // Here they come in a different order, with AppSettings last in both.
                TaskCheckInUseCase(taskLogRepository, backpackRepository, taskStreakCalculator, rewardCalculator, appSettings)
            }
            27 -> {
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                // This is the type ids 4 and 7 request. Building it here needs just
                // UserRepository.
                GetUserFlowUseCase(userRepository)
            }
            28 -> {
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                // CharacterPresenter takes the character repository alone, like ids 6 and 14.
                CharacterPresenter(characterRepository)
            }
            else -> {
                // This branch serves id 29 and every id outside 0 to 28. It builds HomePresenter
                // from thirteen lookups, several of which are types this class builds elsewhere
                // (TaskGroupUseCase) or shares with other ids (AccountManager, AppSettings).
                val homeStateUseCase: HomeStateUseCase = scope.get(HomeStateUseCase::class, null, null)
                val characterStatusUseCase: CharacterStatusUseCase = scope.get(CharacterStatusUseCase::class, null, null)
                val taskEditor: TaskEditor = scope.get(TaskEditor::class, null, null)
                val characterLevelUseCase: CharacterLevelUseCase = scope.get(CharacterLevelUseCase::class, null, null)
                val settingsController: SettingsController = scope.get(SettingsController::class, null, null)
                val taskRepository: TaskRepository = scope.get(TaskRepository::class, null, null)
                val characterRepository: CharacterRepository = scope.get(CharacterRepository::class, null, null)
                val characterAppearanceUseCase: CharacterAppearanceUseCase = scope.get(CharacterAppearanceUseCase::class, null, null)
                val billingClientWrapper: BillingClientWrapper = scope.get(BillingClientWrapper::class, null, null)
                val reviewPromptManager: ReviewPromptManager = scope.get(ReviewPromptManager::class, null, null)
                val taskGroupUseCase: TaskGroupUseCase = scope.get(TaskGroupUseCase::class, null, null)
                val accountManager: AccountManager = scope.get(AccountManager::class, null, null)
                val appSettings: AppSettings = scope.get(AppSettings::class, null, null)
                // The thirteen arguments are passed in lookup order. BillingClientWrapper and
                // ReviewPromptManager are requested only in this branch.
                HomePresenter(
                    homeStateUseCase, characterStatusUseCase, taskEditor, characterLevelUseCase, settingsController,
                    taskRepository, characterRepository, characterAppearanceUseCase, billingClientWrapper,
                    reviewPromptManager, taskGroupUseCase, accountManager, appSettings
                )
            }
        }
    }
}
