/*
 * Runs one of ten startup tasks, chosen by the index fixed at construction. Each task reads a
 * dependency out of one of MainViewModel's lazy holders. Indices 0, 1 and 7 pass the view model's
 * scope, Dispatchers.IO and a job object to wf.c0_2.A. Indices 2 to 6 and the default branch build
 * a flow and hand it, with viewModelScope, to zf.e1_2.x, while index 8 reschedules the
 * widget-refresh alarm directly. Each holder is cast to one expected type, so a holder of another
 * type throws ClassCastException.
 */
package app.navigation

import android.app.AlarmManager
import androidx.lifecycle.viewModelScope
import app.account.CombinedFlow
import app.common.IndexedLambda
import app.coroutine.SwitchFlow
import app.dispatch.StateMachineLambda
import app.flow2.MultiSiteSuspendLambda
import app.helper.BuildSettingsHolder
import app.helper.LocalDateProvider
import app.helper.UserFlowSource
import app.logging.Logger2
import app.session.ClearTaskDependencies
import app.session.ClearTaskLambda
import app.usecase.CharacterRepositoryHolderC
import app.widget3.ValueFactory
import app.widget4.TaskListBigWidgetFactory
import app.widget4.TaskListSmallWidgetFactory
import app.widget4.UpdateAllWidgetIntentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class BackgroundJobLambda(
    private val viewModel: MainViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Indices 0 to 8 each pick their own branch; any other value, negatives included, reaches
        // the clear-task branch at the end.
        when (index) {
            0 -> {
                wf.c0_2.A(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    null,
                    StartupJob(viewModel, null, 2),
                    2
                )
            }
            1 -> {
                // Same call as index 0, differing only in the StartupJob kind (0 instead of 2).
                wf.c0_2.A(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    null,
                    StartupJob(viewModel, null, 0),
                    2
                )
            }
            2 -> {
                val flow = (viewModel.challengeLazy.value as CharacterRepositoryHolderC).characterRepository.characterFlow
                val slotFlow = SlotLambda(flow, 0)
                // SwitchFlow kind 9 gets the character flow wrapped in SlotLambda kind 0, with the
                // view model as its receiver.
                val switchFlow = SwitchFlow(9, slotFlow, viewModel)
                zf.e1_2.x(
                    switchFlow,
                    viewModel.viewModelScope
                )
            }
            3 -> {
                val repository = (viewModel.taskRepositoryLazy.value as TaskListBigWidgetFactory).repository
                val mapped = zf.e1_2.B(
                    repository.preferences.store.data,
                    MultiSiteSuspendLambda(null, repository, 16)
                )
                // The receiver here is the holder value itself, not the view model; index 4
                // repeats this shape for the small widget with kinds 17 and 12.
                val switchFlow = SwitchFlow(11, mapped, viewModel.taskRepositoryLazy.value)
                zf.e1_2.x(
                    switchFlow,
                    viewModel.viewModelScope
                )
            }
            4 -> {
                val repository = (viewModel.surveyLazy.value as TaskListSmallWidgetFactory).repository
                val mapped = zf.e1_2.B(
                    repository.preferences.store.data,
                    MultiSiteSuspendLambda(null, repository, 17)
                )
                val switchFlow = SwitchFlow(12, mapped, viewModel.surveyLazy.value)
                zf.e1_2.x(
                    switchFlow,
                    viewModel.viewModelScope
                )
            }
            5 -> {
                // Unlike index 6, this observed flow is first passed through zf.e1_2.n before
                // ClassDescriptorOwner kind 0 receives it.
                val flow = zf.e1_2.n(
                    (viewModel.statisticsLazy.value as UserFlowSource).observe()
                )
                zf.e1_2.x(
                    ClassDescriptorOwner(
                        flow,
                        viewModel,
                        0
                    ),
                    viewModel.viewModelScope
                )
            }
            6 -> {
                val flow = (viewModel.achievementLazy.value as LocalDateProvider).repository.stateFlow
                zf.e1_2.x(
                    ClassDescriptorOwner(
                        flow,
                        viewModel,
                        1
                    ),
                    viewModel.viewModelScope
                )
            }
            7 -> {
                wf.c0_2.A(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    null,
                    StateMachineLambda(
                        viewModel.settingsLazy.value as BuildSettingsHolder,
                        null,
                        26
                    ),
                    2
                )
            }
            8 -> {
                val widgetService = viewModel.skinLazy.value as UpdateAllWidgetIntentFactory
                val logger = Logger2
                val tag = "SetupTimerToUpdateWidgetsUseCase"
                logger.d(tag, ValueFactory(5), 1)
                // The alarm matching the same PendingIntent is cancelled before a new one is set,
                // so running this branch again replaces the schedule instead of adding a second
                // alarm.
                val context = widgetService.context
                (context.getSystemService("alarm") as AlarmManager)
                    .cancel(UpdateAllWidgetIntentFactory.createPendingIntent(context))
                val alarmManager = context.getSystemService("alarm") as AlarmManager
                val timeZone = widgetService.timeZone
                val now = kotlin.time.Clock.System.now()
                // Start of the current day, then step forward in 8-hour intervals past now
                var nextTrigger = rh.c_2.e(rh.c_2.D(now, timeZone).a(), timeZone)
                val interval = of.i_2.o(8, of.e_2.HOURS)
                // Example: if the day starts at 00:00 and now is 13:30, the loop moves the trigger
                // from 00:00 to 08:00 and then to 16:00, which becomes the first firing.
                while (nextTrigger.a(now) <= 0) {
                    nextTrigger = nextTrigger.b(interval)
                }
                // Type 0 is AlarmManager.RTC_WAKEUP. The repeat interval is 3,600,000 ms, one
                // hour, so only the first firing lands on the 8-hour grid, and the system may
                // shift inexact repeats.
                alarmManager.setInexactRepeating(
                    0,
                    nextTrigger.c(),
                    3600000L,
                    UpdateAllWidgetIntentFactory.createPendingIntent(context)
                )
                // Logs a second message, built by IndexedLambda kind 21 from the chosen trigger
                // and the widget service.
                logger.d(
                    tag,
                    IndexedLambda(
                        21,
                        nextTrigger,
                        widgetService
                    ),
                    1
                )
            }
            else -> {
                val dependencies = viewModel.dayOfWeekLazy.value as ClearTaskDependencies
                val stateFlow = dependencies.stateHolder.repository.stateFlow
                val mapped = zf.e1_2.B(
                    dependencies.preferences.store.data,
                    MultiSiteSuspendLambda(null, dependencies, 7)
                )
                val combiner = ClearTaskLambda(dependencies, null)
                // Combines the state holder's state flow with the mapped preference data through
                // ClearTaskLambda, then passes the combined flow with the view model's scope to
                // zf.e1_2.x.
                zf.e1_2.x(
                    CombinedFlow(stateFlow, mapped, combiner),
                    viewModel.viewModelScope
                )
            }
        }
    }
}
