package app.flow5

import androidx.datastore.preferences.core.edit
import app.prefs.PreferencesKeys2
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import studio.galvelio.melsaro.R
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
class RatePromptCoroutine(private val dependencies: RatePromptDependencies) {
    /**
     * Stops early when the user went to rate, when the dialog was shown twice already, or when
     * fewer than 7 whole days have passed since it was last shown. Otherwise it stores the current
     * time, counts the showing and shows the rate dialog.
     */
    suspend fun invokeSuspend() {
        val isRateFinished = dependencies.appSettingRepository.isHasShowRateDialog()
        if (isRateFinished) return

        val showTimes = dependencies.appSettingRepository.getShowRateDialogTimes()
        if (showTimes >= 2) return

        val lastShowTime = dependencies.appSettingRepository.getLastShowRateDialogTimeOrZero()

        // Compute duration between start and now, in days
        val startInstant = Instant.fromEpochMilliseconds(lastShowTime)
        val nowInstant = Clock.System.now()
        val currentZone = TimeZone.currentSystemDefault()

        // Counts whole days in the device's current time zone. Shown 6 days 23 hours ago gives
        // 6, so nothing happens.
        val minDays = startInstant.daysUntil(nowInstant, currentZone)
        if (minDays < 7) return
        val now = nowInstant.toEpochMilliseconds()
        // The timestamp is written before the dialog is queued, so it is stored even if the dialog
        // is never shown.
        dependencies.appSettingRepository.dataStore.edit { preferences ->
            preferences[PreferencesKeys2.INCREMENT_COUNTER_A] = now
            preferences[PreferencesKeys2.showRateDialogTimes] = (preferences[PreferencesKeys2.showRateDialogTimes] ?: 0) + 1
        }

        val title = dependencies.resourceProvider.getFormattedString(
            R.string.rate_app_dialog_title,
            *arrayOf(dependencies.resourceProvider.getString2(R.string.app_name))
        )
        val description = dependencies.resourceProvider.getString2(R.string.rate_app_dialog_description)
        val dialogData = ConfirmDialog(
            title = title,
            description = description,
            confirmText = R.string.go_to_rate,
            onConfirmed = MultiTaskRunner(dependencies, 17),
            onCancelled = ModuleInitializer(13),
            false,
            false,
        )

        // Launched on the event repository's scope, so this function returns without waiting for
        // the user's choice.
        dependencies.appEventRepository.coroutineScope.launch(
            block = CoroutineTask(
                18,
                dependencies.appEventRepository,
                dialogData,
                null
            )
        )
    }
}
