package app.navigation

import androidx.datastore.preferences.core.Preferences
import app.media.ShareImageDirHolder
import app.model.AppSetting
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import app.session.ClearTaskDependencies
import app.usecase.CharacterRepositoryHolderC
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import settingusecase.GetAppSettingFlowUseCase

/**
 * One of MainViewModel's lazy lookups, by the index its init block gives: 10 the settings
 * (getAppState), 8 the share-image cache (StartupJob kind 1), 11 the clear-task job, 20 the
 * character (BackgroundJobLambda kinds 9 and 2). The other indexes name classes of
 * jobs not in the build yet (widgets, sync, user info: see BackgroundJobLambda and StartupJob).
 */
class KoinDependencyProvider(private val component: KoinComponent, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        10 -> component.get<AppPreferences>()
        8 -> component.get<ShareImageDirHolder>()
        11 -> component.get<ClearTaskDependencies>()
        20 -> component.get<CharacterRepositoryHolderC>()
        else -> throw IllegalStateException("MainViewModel dependency $index is not in the build")
    }
}

/** The app-wide (kind 2) and UI (kind 3) events as MainViewModel hands them to the screens. */
class EventFlowMapper(flow: Flow<Any?>, val viewModel: MainViewModel, val kind: Int) : Flow<Any?> by flow

/** The signed-in user as MainViewModel.userState holds it. */
class UserFlowMapper(flow: Flow<Any?>, val kind: Int) : Flow<Any?> by flow

/** App-wide events: level changes, stats, and the messages emitMessage wraps as a toast. */
val ChallengeEventBus.appEvents: SharedFlow<Any> get() = createEventsReader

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
