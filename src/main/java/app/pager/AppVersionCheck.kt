package app.pager

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.flow.EventRepository
import app.flow5.CoroutineTask
import app.flow5.StartupDependencies
import app.melsaro.util.LocalizedStringProvider
import app.prefs.AppPreferences
import app.prefs.SetIntPrefLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import log.LogLevel
import logging.Logger2
import studio.galvelio.melsaro.R

/**
 * The app-version check of the start job (StartupJob kind 0), moved out of BackgroundTaskCoroutine
 * (its last kind), which stays out of the build with its other kinds. captured is the StartupDependencies.
 */
class AppVersionCheck(private val captured: Any?) {

    suspend fun run(): Any? = checkAppVersion()

    private suspend fun checkAppVersion(): Any? {
        val deps = captured as StartupDependencies
        val scope = deps.appEventRepository.scope
        val resources = deps.resourceProvider as LocalizedStringProvider

        val model = deps.versionModelRepository.fetchAppVersion()
        Logger2.c(2, "versionModel, $model", "CheckAppVersionUseCase")
        // A failed fetch returns before any setting is read or written.
        if (model == null) {
            Logger2.b(LogLevel.ERROR, "get version from server failed")
            return Unit
        }

        val currentVersionCode = deps.appSettingRepository.dataStore.data.first()[AppPreferences.versionCodeHasBeenAlert] ?: 0
        val newVersionCode = model.versionCode
        val newVersionName = model.versionName

        // Equal codes show no prompt and store nothing.
        if (currentVersionCode == newVersionCode) {
            Logger2.d("CheckAppVersionUseCase", StaticValueProvider(4), 1)
            return Unit
        }

        Logger2.d("CheckAppVersionUseCase", LazyMessageSupplier(currentVersionCode, 7), 1)

        // Above 41 always prompts with a cancel option. Exactly 41 prompts only when the current
        // code is below 41, and offers no cancel. For example, current 40 and new 41 take the
        // second branch, while current 42 and new 41 take the else branch.
        when {
            newVersionCode > 41 -> {
                Logger2.d("CheckAppVersionUseCase", StaticValueProvider(7), 1)
                val title =
                    resources.getFormattedString(R.string.new_version_title, *arrayOf(newVersionName))
                val newVersion = NewVersion(
                    updateTitle = title,
                    updateContent = model.updateContent,
                    onConfirm = MultiTaskRunner(captured, 16),
                    confirmText = R.string.update_now,
                    cancelText = resources.getString2(R.string.cancel_update_this_time)
                )
                scope.launch(
                    block = CoroutineTask(17, deps.appEventRepository, newVersion, null)
                )
                // The prompt is launched on the repository scope without waiting, so this write
                // can finish before the prompt is handled.
                deps.appSettingRepository.dataStore.edit(SetIntPrefLambda(newVersionCode, null) as suspend (MutablePreferences) -> Unit)
            }

            newVersionCode == 41 && currentVersionCode < 41 -> {
                Logger2.d("CheckAppVersionUseCase", StaticValueProvider(5), 1)
                val title =
                    resources.getFormattedString(R.string.new_version_title, *arrayOf(newVersionName))
                val newVersion = NewVersion(
                    updateTitle = title,
                    updateContent = model.updateContent,
                    onConfirm = ModuleInitializer(13),
                    confirmText = R.string.i_know,
                    cancelText = null
                )
                scope.launch(
                    block = CoroutineTask(17, deps.appEventRepository, newVersion, null)
                )
                deps.appSettingRepository.dataStore.edit(SetIntPrefLambda(newVersionCode, null) as suspend (MutablePreferences) -> Unit)
                Logger2.d("CheckAppVersionUseCase", StaticValueProvider(6), 1)
            }

            else -> {
                Logger2.d("CheckAppVersionUseCase", StaticValueProvider(6), 1)
            }
        }

        return Unit
    }
}

// The names the check calls, over the classes this build has.

private fun Logger2.b(level: LogLevel, message: String) = log(level, message)

/** The check's fixed log lines (vip.StaticValueProvider kinds 4 to 7). */
private fun StaticValueProvider(kind: Int): () -> String = {
    when (kind) {
        4 -> "该版本更新已经提醒过了"
        5 -> "提醒用户此次的更新内容"
        6 -> "没有最新的版本"
        else -> "有最新的版本"
    }
}

/** app.usecase.LazyMessageSupplier kind 7: the code already alerted and this build's version. */
private fun LazyMessageSupplier(count: Int, kind: Int): () -> String =
    { "codeBeenAlert: $count, currentVersion: (41,2.1.0)" }

private fun NewVersion(
    updateTitle: String,
    updateContent: String,
    onConfirm: action.Callback,
    confirmText: Int,
    cancelText: String?
) = app.model.NewVersion(updateTitle, updateContent, onConfirm, confirmText, cancelText)

/**
 * The prompts' confirm actions. app.task.MultiTaskRunner kind 16 sends StartupEvent on the app-wide
 * events (the main screen opens the app market); app.model.ModuleInitializer kind 13 only closes
 * the dialog.
 */
private fun MultiTaskRunner(captured: Any?, kind: Int): action.Callback = object : action.Callback {
    override fun invoke(): Any? {
        val repository = (captured as StartupDependencies).appEventRepository
        return repository.scope.launch(block = CoroutineTask(kind, repository, events.StartupEvent, null))
    }
}

private fun ModuleInitializer(kind: Int): action.Callback = object : action.Callback {
    override fun invoke(): Any? = Unit
}

private val EventRepository.scope: CoroutineScope get() = coroutineScope
