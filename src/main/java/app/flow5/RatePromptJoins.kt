package app.flow5

import androidx.datastore.preferences.core.edit
import app.model.Confirm
import app.prefs.AppPreferences
import events.RatePromptEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The rate prompt's settings (as app.flow3.PreferencesFlowMapper kinds 16, 9 and 5 read them) and
// the dialog's parts under the names RatePromptCoroutine calls.

/** Whether the user went to rate from the prompt. */
suspend fun AppPreferences.isHasShowRateDialog(): Boolean = dataStore.data.first()[AppPreferences.hasShowRateDialog] ?: false

suspend fun AppPreferences.getShowRateDialogTimes(): Int = dataStore.data.first()[AppPreferences.showRateDialogTimes] ?: 0

/** A prompt never shown reads as shown at 0 (unlike getLastShowRateDialogTime), so the first one may show. */
suspend fun AppPreferences.getLastShowRateDialogTimeOrZero(): Long = dataStore.data.first()[AppPreferences.lastShowRateDialogTime] ?: 0L

internal fun ConfirmDialog(
    title: String,
    description: String,
    confirmText: Int,
    onConfirmed: () -> Any?,
    onCancelled: () -> Any?,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
) = Confirm(title, description, confirmText, { onConfirmed() }, { onCancelled() }, dismissOnBackPress, dismissOnClickOutside)

/**
 * app.task.MultiTaskRunner kind 17, the prompt's "go to rate": the prompt is not shown again
 * (StateMachineLambda kind 27 sets hasShowRateDialog), and the main screen opens the app market.
 */
internal fun MultiTaskRunner(dependencies: RatePromptDependencies, kind: Int): () -> Any? = {
    dependencies.coroutineScope.launch {
        dependencies.appSettingRepository.dataStore.edit { it[AppPreferences.hasShowRateDialog] = true }
    }
    dependencies.appEventRepository.coroutineScope.launch { dependencies.appEventRepository.createEvents.emit(RatePromptEvent) }
}

/** app.model.ModuleInitializer kind 13: cancel only closes the dialog. */
internal fun ModuleInitializer(kind: Int): () -> Any? = { Unit }

/** app.dispatch.CoroutineTask kinds 17 and 18: sends the version or rate prompt's event on the app-wide events. */
internal fun CoroutineTask(kind: Int, repository: app.prefs.ChallengeEventBus, event: Any, completion: Any?): suspend CoroutineScope.() -> Unit =
    { repository.createEvents.emit(event) }
