package app.navigation

import androidx.datastore.preferences.core.Preferences
import app.media.ShareImageDirHolder
import app.model.AppSetting
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import app.session.ClearTaskDependencies
import app.usecase.CharacterRepositoryHolderC
import android.net.Uri
import androidx.navigation.NavController
import app.flow5.AppContextHolder
import app.helper.SurvivalSettlementUseCase
import app.helper.UpdateUserInfoUseCase
import app.payment.WechatAppRegistrar
import app.widget4.UpdateAllWidgetIntentFactory
import app.widget4.WidgetDataRefresher
import kotlinx.coroutines.flow.merge
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import settingusecase.GetAppSettingFlowUseCase

/**
 * One of MainViewModel's lazy lookups, by the index its init block gives (as ServiceProvider
 * names them): 10 the settings (getAppState), 8 the share-image cache (StartupJob kind 1), 11 the
 * clear-task job, 20 the character (BackgroundJobLambda kinds 9 and 2), 1 the widget refresh, 5
 * the widgets' update alarm, 12 the WeChat registration, 13 the context, 16 the user info, 19 the
 * survival settlement, 15 the install registration, 9 the hide-game-content check. The other
 * indexes name classes of jobs that stay out of the build.
 */
class KoinDependencyProvider(private val component: KoinComponent, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        10 -> component.get<AppPreferences>()
        8 -> component.get<ShareImageDirHolder>()
        11 -> component.get<ClearTaskDependencies>()
        20 -> component.get<CharacterRepositoryHolderC>()
        1 -> component.get<WidgetDataRefresher>()
        5 -> component.get<UpdateAllWidgetIntentFactory>()
        12 -> component.get<WechatAppRegistrar>()
        13 -> component.get<AppContextHolder>()
        16 -> component.get<UpdateUserInfoUseCase>()
        19 -> component.get<SurvivalSettlementUseCase>()
        15 -> component.get<app.helper.BuildSettingsHolder>()
        9 -> component.get<app.helper.ShouldHideGameContentUseCase>()
        else -> throw IllegalStateException("MainViewModel dependency $index is not in the build")
    }
}

/** The app-wide (kind 2) and UI (kind 3) events as MainViewModel hands them to the screens. */
class EventFlowMapper(flow: Flow<Any?>, val viewModel: MainViewModel, val kind: Int) : Flow<Any?> by (if (kind == 2) flow.dropLevelUpsWhileGameContentHidden(viewModel) else flow)

/** The signed-in user as MainViewModel.userState holds it. */
class UserFlowMapper(flow: Flow<Any?>, val kind: Int) : Flow<Any?> by flow

/**
 * App-wide events: level changes, web pages, death, the messages emitMessage wraps as a toast, and
 * the stat events (the login request among them) that go out on messageEvents.
 */
val ChallengeEventBus.appEvents: Flow<Any> get() = merge(createEventsReader, messageEventsReader)

/** Snack bars the screens show. */
val ChallengeEventBus.uiEvents: SharedFlow<Any?> get() = updateEventsReader

/** Toasts with a count, passed on as they come. */
val ChallengeEventBus.sharedEvents: SharedFlow<Any?> get() = countEventsReader

/** The user store MainViewModel reads the signed-in user from. */
val LocalAuthStore.userRepository: LocalAuthStore get() = this

val LocalAuthStore.userFlow: Flow<Any?> get() = tokensFlow

/** The raw settings preferences. */
val AppPreferences.userSettings: Flow<Preferences> get() = dataStore.data

/** The settings as one [AppSetting] value. */
val AppPreferences.appSettings: Flow<AppSetting> get() = GetAppSettingFlowUseCase(this).invoke()

/** The web-view screen at [url] under [title]; the address goes encoded into the route. */
fun NavController.navigateToWebView(title: String, url: String) {
    navigate(WebViewScreenRoute(title, Uri.encode(url)))
}

/** Epoch milliseconds, as the settlement's compiled form reads the clock. */
internal fun kotlin.time.Instant.c(): Long = toEpochMilliseconds()
