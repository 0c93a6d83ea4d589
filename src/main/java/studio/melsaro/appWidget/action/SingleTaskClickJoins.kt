package studio.melsaro.appWidget.action

import app.model.AppSetting
import app.navigation.appSettings
import app.prefs.AppPreferences
import app.sync2.SyncWorkManager
import kotlinx.coroutines.flow.Flow

/** The app settings, whose feedback switches the widget's check-in follows. */
internal val AppPreferences.settlementFlow: Flow<AppSetting?> get() = appSettings

/** Whether the check-in plays its sound. */
internal val AppSetting.itemId: Boolean get() = enableAudioFeedback

/** Whether the check-in vibrates. */
internal val AppSetting.itemCount: Boolean get() = enableVibrationFeedback

internal val SyncWorkManager.scope get() = coroutineScope

/** Starts or keeps the one-time sync, so the widget's check-in reaches the server. */
internal fun SyncWorkManager.check() = launchCheck()
