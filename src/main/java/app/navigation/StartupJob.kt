/*
 * Runs one startup step chosen by stateId against a MainViewModel, as a suspend function that
 * takes a coroutine scope. Steps either finish inside the call or hand long-running work to the
 * view model's scope. Case 0 starts the background task once, after privacy-policy consent. Cases
 * 1 and 2 suspend the caller: one until a directory check ends on IO, the other for as long as the
 * combined settings flow keeps emitting. Cases 3, 4 and the default step return quickly, and the
 * last two do their work only once a character has been set up.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.context.AppContextHolder
import app.coroutine.SwitchFlow
import app.helper.UpdateUserInfoUseCase
import app.media.ShareImageDirHolder
import app.pager.BackgroundTaskCoroutine
import app.payment.WeChatSdkWrapper
import app.state.StateMapFlow
import app.transform.DateTransformLambda
import app.widget4.SingleAldaZaFactory
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartupJob(
    val store: MainViewModel,
    val stateId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (stateId) {
            0 -> {
                // This exits before the delay when consent is missing or startup already ran, so
                // only the first qualifying call launches the task.
                if (!store.appSettingState.value.hasAgreePrivacyPolicy || store.isInitialized) {
                    return
                }
                delay(500L)
                val dependencies = store.userStateLazy.value
                // The task runs in viewModelScope, not the scope passed in, so it lives as long as
                // the view model and not as long as this call.
                store.viewModelScope.launch(Dispatchers.Default, block = BackgroundTaskCoroutine(dependencies, null))
                // The flag is set right after the launch, so later calls stop at the guard above.
                store.isInitialized = true
            }

            1 -> {
                val shareHolder = store.shareLazy.value as ShareImageDirHolder
                // The directory check runs on the IO dispatcher, and this step resumes only when
                // it ends.
                withContext(Dispatchers.IO) {
                    shareHolder.ensureShareImageDirExists()
                }
            }

            2 -> {
                val settingFlow = zf.e1_2.n(
                    combine(
                        store.appStateFlow,
                        store.appSettingFlow,
                        StateMapFlow(store.appSettingState, 14),
                        CombineLambda(4, null),
                    ),
                )
                // collect keeps this coroutine suspended until settingFlow completes, so anything
                // that runs after this step waits on it.
                settingFlow.collect(SettingCollector(ag.u_2.a, store, 0))
            }

            3 -> {
                val widgetFactory = store.chestLazy.value as SingleAldaZaFactory
                val scope = store.viewModelScope
                val dateFlow = zf.e1_2.n(
                    zf.e1_2.B(
                        widgetFactory.getTodayLocalDateFlowUseCase.repository.todayFlow,
                        DateTransformLambda(null, widgetFactory, 18),
                    ),
                )
                // flowOn moves the upstream date work to Dispatchers.Default, and launchIn returns
                // at once while collection goes on in the view model's scope.
                SwitchFlow(10, dateFlow, widgetFactory).flowOn(Dispatchers.Default).launchIn(scope)
            }

            4 -> {
                // WeChat registration and crash reporting start only after the app state reports a
                // character set up, and otherwise this step does nothing.
                if (store.getAppState().isHasSetupCharacter()) {
                    (store.storeLazy.value as WeChatSdkWrapper).registerApp()
                    val contextHolder = store.emailLazy.value as AppContextHolder
                    CrashReport.initCrashReport(contextHolder.context.applicationContext, "YOUR_BUGLY_APP_ID", false)
                }
            }

            else -> {
                // Updating user info is skipped until a character is set up.
                if (!store.getAppState().isHasSetupCharacter()) {
                    return
                }
                (store.subscriptionLazy.value as UpdateUserInfoUseCase).updateUserInfo()
            }
        }
    }
}
