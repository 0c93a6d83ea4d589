package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import appdata.PreferenceFlow
import app.model.AppSetting
import flowmapping.AppSettingFlowMapper
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import settingusecase.GetAppSettingFlowUseCase
import app.prefs.LocalAuthStore
import viewmodellambdas.UserSettingsCombiner
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import app.media.ShareImageDirHolder
import app.model.SkinMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import app.model.CloseEvent
import app.model.TaskStatus
import app.prefs.LocalDateRepository
import app.session.ClearTaskDependencies
import app.session.ClearTaskLambda
import app.usecase.CharacterRepositoryHolderC
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import android.app.AlarmManager
import app.flow5.AppContextHolder
import app.helper.UpdateUserInfoUseCase
import app.payment.WechatAppRegistrar
import app.sync2.SyncWorkManager
import app.widget4.UpdateAllWidgetIntentFactory
import app.widget4.WidgetDataRefresher
import app.widget4.TaskListBigWidgetFactory
import app.widget4.taskListBigWidgetStateFlow
import app.widget4.TaskListSmallWidgetFactory
import kotlinx.coroutines.flow.merge
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.hours
import app.flow5.StartupDependencies
import app.pager.AppVersionCheck
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.helper.BuildSettingsHolder
import app.prefs.SetNamedStringAction
import kotlinx.coroutines.flow.collectLatest
import sync2.getAppInstallId
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination
import studio.galvelio.melsaro.ui.privacy.PrivacyScreenDestination
import studio.melsaro.data.model.Gender

/**
 * View model handed to the navigation graph builder. It gets its collaborators through Koin as a
 * KoinComponent. Each lazy is built with its own KoinDependencyProvider index, and indexes 0 to 21
 * are each used exactly once below.
 */
class MainViewModel(
    appSettingFlowUseCase: GetAppSettingFlowUseCase,
    val appEventRepository: ChallengeEventBus,
    getUserFlowUseCase: LocalAuthStore,
) : ViewModel(), KoinComponent {

    var isInitialized: Boolean = false
    /**
     * The lazies are declared as Any but hold a Lazy. Read them with a cast, as getAppState does,
     * because the declared type exposes nothing.
     */
    val appStateLazy: Any
    val userStateLazy: Any
    val settingsLazy: Any
    val subscriptionLazy: Any
    val authLazy: Any
    val notificationLazy: Any
    val taskRepositoryLazy: Any
    val challengeLazy: Any
    val statisticsLazy: Any
    val achievementLazy: Any
    val badgeLazy: Any
    val chestLazy: Any
    val surveyLazy: Any
    val themeLazy: Any
    val skinLazy: Any
    val weekStartLazy: Any
    val widgetLazy: Any
    val shareLazy: Any
    val volumeLazy: Any
    val dayOfWeekLazy: Any
    val storeLazy: Any
    val emailLazy: Any
    val appEventFlow: EventFlowMapper
    val uiEventFlow: EventFlowMapper
    val sharedEvents: SharedFlow<Any?>
    val userState: StateFlow<Any?>
    val appSetting: StateFlow<Any?>
    val isLoading: zf.i_2
    val mutableInitialized: zf.p1_2
    val initialized: StateFlow<Any?>
    val userSettings: PreferenceFlow
    val userWithSettings: Flow<Any?>

    init {
        val tools = KoinPlatformTools
        // Nothing is looked up here, since lazy defers each lookup until value is first read. The
        // exception is appStateLazy, which getAppState reads later in this block. It must
        // therefore stay assigned before that call.
        appStateLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 10))
        userStateLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 14))
        settingsLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 15))
        subscriptionLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 16))
        authLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 17))
        notificationLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 18))
        taskRepositoryLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 19))
        challengeLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 20))
        statisticsLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 21))
        achievementLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 0))
        badgeLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 1))
        chestLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 2))
        surveyLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 3))
        themeLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 4))
        skinLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 5))
        weekStartLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 6))
        widgetLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 7))
        shareLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 8))
        volumeLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 9))
        dayOfWeekLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 11))
        storeLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 12))
        emailLazy = lazy(tools.defaultLazyMode(), KoinDependencyProvider(this, 13))
        // The app-event and UI-event streams are wrapped with this view model. The shared events
        // are passed on as they come from the repository.
        appEventFlow = EventFlowMapper(appEventRepository.appEvents, this, 2)
        uiEventFlow = EventFlowMapper(appEventRepository.uiEvents, this, 3)
        sharedEvents = appEventRepository.sharedEvents
        val userRepository = getUserFlowUseCase.userRepository
        // This state is bound to viewModelScope, which is cancelled when the view model is
        // cleared.
        userState = zf.e1_2.A(UserFlowMapper(userRepository.userFlow, 0), viewModelScope, SharingStarted.Lazily, null)
        appSetting = zf.e1_2.A(
            zf.e1_2.n(appSettingFlowUseCase.invoke()),
            viewModelScope,
            SharingStarted.Eagerly,
            AppSetting.DEFAULT,
        )
        isLoading = zf.e1_2.n(AppSettingFlowMapper(appSetting, 4))
        // Starts false. initialized wraps this same object, so both report the same value.
        mutableInitialized = zf.e1_2.c(false)
        initialized = mutableInitialized.asStateFlow()
        // This is the first read of appStateLazy, so its Koin lookup runs during construction. The
        // second call on the next line reuses the cached value, because a Lazy computes only once.
        userSettings = getAppState().userSettings
        val appSettings = getAppState().appSettings
        val userFlow = userRepository.userFlow
        // Pairs the app settings with the same userFlow that feeds userState.
        userWithSettings = combine(appSettings, userFlow, UserSettingsCombiner(3, null, 1))
    }

    fun getAppState(): AppPreferences {
        // Throws ClassCastException if the lazy holds something other than AppPreferences.
        return (appStateLazy as Lazy<*>).value as AppPreferences
    }

    // What MainActivity launches, joined to this version's start-up jobs (BackgroundJobLambda and
    // StartupJob kinds) whose classes are in the build.

    /**
     * The first screen, as the start shows it: the privacy consent while it is not agreed, then
     * character creation while no character id is stored, else home.
     */
    suspend fun startDestination(): Any = when {
        !getAppState().isHasAgreePrivacyPolicy() -> PrivacyScreenDestination
        getAppState().characterIdFlow.first() == null -> CharacterScreenDestination(Gender.Male, "", true)
        else -> HomeScreenRoute
    }

    /** The task reminders MainActivity keeps in step with the tasks. */
    val recordObserver: TaskRecordObserver by lazy { get<TaskRecordObserver>() }

    /** The splash exit animation runs only when the setting enables it. */
    suspend fun isSplashAnimationSkipped(): Boolean = !getAppState().enableSplashAnimationFlow.first()

    /** Settings (StartupJob kind 2): initialized turns true once the stored settings are read. */
    suspend fun loadSettings() {
        appSetting.first { it !== AppSetting.DEFAULT }
        mutableInitialized.value = true
    }

    /**
     * StartupJob kind 0: once the privacy policy is agreed, the start-up work runs once per view
     * model: the sync check (a one-time sync for a signed-in user, kept if one is queued) and the
     * app version check (launched, not awaited).
     */
    suspend fun syncHabits() {
        if (!getAppState().isHasAgreePrivacyPolicy() || isInitialized) {
            return
        }
        // Looked up before the wait, while the program that started this is sure to run.
        val dependencies = get<StartupDependencies>()
        val syncWorkManager = get<SyncWorkManager>()
        delay(500L)
        viewModelScope.launch(Dispatchers.Default) { AppVersionCheck(dependencies).run() }
        syncWorkManager.launchCheck()
        isInitialized = true
    }

    /** The platform's night mode follows the stored skin mode (API 31+ sets it per application). */
    suspend fun observeSkinMode() {
        appSetting.collect { setting ->
            val mode = when ((setting as AppSetting).skinMode) {
                SkinMode.FollowSystem -> UiModeManager.MODE_NIGHT_AUTO
                SkinMode.Light -> UiModeManager.MODE_NIGHT_NO
                SkinMode.Dark -> UiModeManager.MODE_NIGHT_YES
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (get<Context>().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setApplicationNightMode(mode)
            }
        }
    }

    /** The current tasks' reminders, once at start. */
    suspend fun scheduleReminders() {
        val characterId = recordObserver.repository.records.first()
        recordObserver.handle(recordObserver.observeChanges(characterId).first())
    }

    /**
     * BackgroundJobLambda kind 8 (SetupTimerToUpdateWidgetsUseCase): the alarm that updates every
     * widget, first at the next 8-hour step of the day after now, then about hourly (inexact). The
     * alarm set before is cancelled first, so repeated runs keep one schedule.
     */
    suspend fun observeTimers() {
        val widgetService = (skinLazy as Lazy<*>).value as UpdateAllWidgetIntentFactory
        val context = get<Context>()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(widgetService.createUpdateAllWidgetsIntent(context))
        val timeZone = TimeZone.currentSystemDefault()
        val now = kotlin.time.Clock.System.now()
        var nextTrigger = now.toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone)
        while (nextTrigger <= now) {
            nextTrigger += 8.hours
        }
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            nextTrigger.toEpochMilliseconds(),
            3600000L,
            widgetService.createUpdateAllWidgetsIntent(context),
        )
    }

    /**
     * BackgroundJobLambda kinds 3 and 4: the widgets are updated on each change of the settings they
     * show (character, VIP, skin) and of the task-list widgets' states (a check-in in the app).
     */
    suspend fun updateWidgets() {
        val refresher = (badgeLazy as Lazy<*>).value as WidgetDataRefresher
        merge(
            getAppState().dataStore.data.distinctUntilChanged(),
            get<TaskListBigWidgetFactory>().createTaskListBigWidgetStateFlowUseCase.taskListBigWidgetStateFlow().distinctUntilChanged(),
            get<TaskListSmallWidgetFactory>().createTaskListSmallWidgetStateFlowUseCase().distinctUntilChanged(),
        ).collect { refresher.refreshWidgetData() }
    }

    /**
     * BackgroundJobLambda kind 9: on each day and each change of the current character's open
     * tasks, those that reached their clear condition are cleared and rewarded (ClearTaskLambda).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun cleanUpRecords() {
        val dependencies = (dayOfWeekLazy as Lazy<*>).value as ClearTaskDependencies
        val clearTasks = ClearTaskLambda(dependencies)
        val zone = TimeZone.currentSystemDefault()
        combine(get<LocalDateRepository>().dateFlow, dependencies.getCharacterIdFlowUseCase().filterNotNull(), ::Pair)
            .flatMapLatest { (today, characterId) ->
                val endOfToday = today.plus(1, DateTimeUnit.DAY).atStartOfDayIn(zone)
                dependencies.taskRepository.observeTasksByStatus(characterId, endOfToday, TaskStatus.Normal)
                    .map { tasks -> clearTasks(today, tasks) }
            }
            .collect()
    }

    /**
     * BackgroundJobLambda kind 2 with SwitchingCollector kind 1: once the character's health drops
     * to zero, the app-wide event that opens the death screen goes out.
     */
    suspend fun refreshStreaks() {
        val characterFlow = ((challengeLazy as Lazy<*>).value as CharacterRepositoryHolderC).characterRepository.characterFlow
        characterFlow.map { it.health.current }.distinctUntilChanged().collect { health ->
            if (health <= 0L) {
                appEventRepository.createEvents.emit(CloseEvent)
            }
        }
    }

    /** StartupJob kind 3: the single-task widget shows today's state, so it is updated on each new date. */
    suspend fun restoreRunningTimer() {
        val refresher = (badgeLazy as Lazy<*>).value as WidgetDataRefresher
        get<LocalDateRepository>().dateFlow.collect { refresher.refreshWidgetData() }
    }

    /**
     * StartupJob kind 4: once a character is set up, the app registers with WeChat and starts the
     * crash reporting.
     */
    suspend fun syncCategories() {
        if (getAppState().isHasSetupCharacter()) {
            ((storeLazy as Lazy<*>).value as WechatAppRegistrar).registerApp()
            val contextHolder = (emailLazy as Lazy<*>).value as AppContextHolder
            CrashReport.initCrashReport(contextHolder.context.applicationContext, "YOUR_BUGLY_APP_ID", false)
        }
    }

    /** StartupJob kind 5: the signed-in user's info is refreshed once a character exists. */
    suspend fun syncTags() {
        if (!getAppState().isHasSetupCharacter()) {
            return
        }
        ((subscriptionLazy as Lazy<*>).value as UpdateUserInfoUseCase).updateUserInfo()
    }

    /** StartupJob kind 1: clears the share-image cache. */
    suspend fun refreshStatistics() {
        val shareHolder = (shareLazy as Lazy<*>).value as ShareImageDirHolder
        withContext(Dispatchers.IO) {
            shareHolder.ensureShareImageDirExists()
        }
    }

    /**
     * BackgroundJobLambda kind 7 (SendAppInstallEventUseCase: StateMachineLambda kind 26 over
     * app.ui4.CoroutineLambda kind 2): on each privacy-policy state, once it is agreed and no install
     * id is stored yet, the install is registered with the server and the id it accepted is stored.
     * Only a change of that state restarts the job: a registration cancelled by an unrelated settings
     * change would have reached the server already, and the next one would register a second id.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun sendAppInstallEvent() {
        val holder = (settingsLazy as Lazy<*>).value as BuildSettingsHolder
        val appSettingRepository = holder.appSettingRepository
        appSettingRepository.appSettings.map { it.hasAgreePrivacyPolicy }.distinctUntilChanged().collectLatest { agreed ->
            if (!agreed || appSettingRepository.getAppInstallId().isNotEmpty()) {
                return@collectLatest
            }
            // A refused or failed registration stores nothing, so the next start tries again.
            val installId = holder.httpClientManager.registerInstall() ?: return@collectLatest
            appSettingRepository.dataStore.edit(SetNamedStringAction(installId, null) as suspend (MutablePreferences) -> Unit)
        }
    }
}
