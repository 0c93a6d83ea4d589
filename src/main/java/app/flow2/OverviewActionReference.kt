/*
 * Packs many receiver actions behind one no-argument function. The constructor hands arity, flags,
 * owner, receiver, name and signature on to kotlin.jvm.internal.a_2, in a different order from its
 * own parameters. invoke switches on kind and casts receiver to the type that kind expects. It
 * then either launches a suspend block in that receiver's viewModelScope or calls a method on a
 * navigation controller. Launched work is not awaited, so invoke returns at once, and the job runs
 * until it ends or viewModelScope is cancelled when the ViewModel is cleared.
 */
package app.flow2

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.account.ui.LogOutSuspendLambda
import app.account.ui.AccountViewModel
import app.animation.scale.CoroutineTask
import app.character2.CharacterInfoLoader
import app.character2.CharacterEditViewModel
import app.character3.CharacterViewModel
import app.dispatch.StateMachineLambda
import app.dispatch.TaskListSuspendLambda
import app.effects.CharacterSuspendLambda
import app.home.MainScreenViewModel
import app.login.ui.GameContentViewModel
import app.navigation.SwitchLambda
import app.taskdetail.TaskDetailSuspendAction
import app.taskdetail.TaskDetailViewModel
import app.taskdetail.ViewModelSuspendLambda
import app.tasks.TaskListViewModel
import app.tempstate.BossScreenViewModel
import app.ui.SuspendChain
import app.ui.WidgetSuspendLambda
import app.ui4.SubtitleShuffleJob
import app.ui4.TaskEditViewModel
import app.ui6.SurviveScreenViewModel
import app.ui6.SurviveSettleLambda
import app.widget3.AlarmCleanupSuspendLambda
import app.widget3.WidgetViewModel
import kotlinx.coroutines.launch
import settings.SettingViewModel
import studio.galvelio.melsaro.ui.login.LoginScreenDestination
import studio.galvelio.melsaro.ui.main.death.DeathEffectsCoroutine
import studio.galvelio.melsaro.ui.main.death.DeathViewModel
import studio.melsaro.ui.SuspendBlockRunner
import vip.VipScreenViewModel
import vip.VipSyncContinuation

// Bound function reference; kind selects which receiver action is run
class OverviewActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : kotlin.jvm.internal.a_2(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature,
), () -> Unit {

    /**
     * The receiver must match the type its kind casts to; otherwise a ClassCastException is thrown
     * at the cast, before anything is launched. For example, kind = 9 with a SettingViewModel
     * launches StateMachineLambda(viewModel, null, 20).
     */
    override fun invoke() {
        when (kind) {
            // Unlike the other branches, this one wraps the call in its own lambda. It runs
            // OverviewLoadCoroutine with kind 2, which stores the current early-bird banner's
            // activityId if there is one.
            0 -> {
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch {
                    OverviewLoadCoroutine(viewModel, 2).invoke(this)
                }
            }

            // The launched block gets no view model, so the cast only supplies the scope. It still
            // throws if the receiver is of another type.
            1 -> {
                val viewModel = receiver as TaskListViewModel
                viewModel.viewModelScope.launch(
                    block = TaskListSuspendLambda(2, null, 3)
                )
            }

            // Kinds 2 to 5 all need a TaskDetailViewModel and differ only in the block they
            // launch. Kinds 3 and 4 use the same class, with last argument 0 and 1.
            2 -> {
                val viewModel = receiver as TaskDetailViewModel
                viewModel.viewModelScope.launch(
                    block = SuspendBlockRunner(
                        viewModel,
                        null,
                        10
                    )
                )
            }

            3 -> {
                val viewModel = receiver as TaskDetailViewModel
                viewModel.viewModelScope.launch(
                    block = ViewModelSuspendLambda(viewModel, null, 0)
                )
            }

            4 -> {
                val viewModel = receiver as TaskDetailViewModel
                viewModel.viewModelScope.launch(
                    block = ViewModelSuspendLambda(viewModel, null, 1)
                )
            }

            5 -> {
                val viewModel = receiver as TaskDetailViewModel
                viewModel.viewModelScope.launch(
                    block = TaskDetailSuspendAction(viewModel, null, 0)
                )
            }

            // Kinds 6, 10 and 11 make the same d() call directly, with no coroutine. Kinds 10 and
            // 11 are identical and cast to NavHostController.
            6 -> {
                (receiver as NavController).d()
            }

            7 -> {
                val viewModel = receiver as TaskEditViewModel
                viewModel.viewModelScope.launch(
                    block = SubtitleShuffleJob(viewModel, null, 1)
                )
            }

            8 -> {
                // Calls b with LoginScreenDestination and options from SwitchLambda(26) wrapped in
                // androidx.room.e_2(10, ...). This runs synchronously on the caller's thread.
                val navOptions = SwitchLambda(26)
                (receiver as NavController).b(
                    LoginScreenDestination,
                    androidx.room.e_2(10, navOptions)
                )
            }

            9 -> {
                val viewModel = receiver as SettingViewModel
                viewModel.viewModelScope.launch(
                    block = StateMachineLambda(viewModel, null, 20)
                )
            }

            10 -> {
                (receiver as NavHostController).d()
            }

            11 -> {
                (receiver as NavHostController).d()
            }

            12 -> {
                val viewModel = receiver as WidgetViewModel
                viewModel.viewModelScope.launch(
                    block = AlarmCleanupSuspendLambda(viewModel, null, 0)
                )
            }

            13 -> {
                val viewModel = receiver as GameContentViewModel
                viewModel.viewModelScope.launch(
                    block = CoroutineTask(viewModel, null, 12)
                )
            }

            14 -> {
                val viewModel = receiver as CharacterEditViewModel
                viewModel.viewModelScope.launch(
                    block = CharacterInfoLoader(viewModel, null, 0)
                )
            }

            15 -> {
                val viewModel = receiver as MainScreenViewModel
                viewModel.viewModelScope.launch(
                    block = WidgetSuspendLambda(viewModel, null)
                )
            }

            // Kinds 16 and 17 launch the same DeathEffectsCoroutine class, differing only in the
            // last argument, 1 versus 2. Kinds 19 to 21 do the same with SurviveSettleLambda and
            // 0, 1 and 2.
            16 -> {
                val viewModel = receiver as DeathViewModel
                viewModel.viewModelScope.launch(
                    block = DeathEffectsCoroutine(viewModel, null, 1)
                )
            }

            17 -> {
                val viewModel = receiver as DeathViewModel
                viewModel.viewModelScope.launch(
                    block = DeathEffectsCoroutine(viewModel, null, 2)
                )
            }

            // SuspendChain takes the view model as its second argument, after null, unlike the
            // other blocks here.
            18 -> {
                val viewModel = receiver as BossScreenViewModel
                viewModel.viewModelScope.launch(
                    block = SuspendChain(
                        null,
                        viewModel
                    )
                )
            }

            19 -> {
                val viewModel = receiver as SurviveScreenViewModel
                viewModel.viewModelScope.launch(
                    block = SurviveSettleLambda(viewModel, null, 0)
                )
            }

            20 -> {
                val viewModel = receiver as SurviveScreenViewModel
                viewModel.viewModelScope.launch(
                    block = SurviveSettleLambda(viewModel, null, 1)
                )
            }

            21 -> {
                val viewModel = receiver as SurviveScreenViewModel
                viewModel.viewModelScope.launch(
                    block = SurviveSettleLambda(viewModel, null, 2)
                )
            }

            22 -> {
                val viewModel = receiver as AccountViewModel
                viewModel.viewModelScope.launch(
                    block = LogOutSuspendLambda(viewModel, null, 1)
                )
            }

            23 -> {
                val viewModel = receiver as VipScreenViewModel
                viewModel.viewModelScope.launch(
                    block = VipSyncContinuation(viewModel, null, 1)
                )
            }

            else -> {
                // Also catches every kind not listed above, negatives included, so an unlisted
                // kind ends up here and needs a CharacterViewModel.
                val viewModel = receiver as CharacterViewModel
                viewModel.viewModelScope.launch(
                    block = CharacterSuspendLambda(viewModel, null, 3)
                )
            }
        }
    }
}
