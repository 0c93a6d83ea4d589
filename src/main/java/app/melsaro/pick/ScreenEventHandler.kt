/*
 * Routes two-argument callbacks to many different targets. switchId picks a branch, which casts
 * receiver and both arguments to the types that branch expects, then navigates, updates a view
 * model's state, or reacts when two values differ. Branches that make a single call return that
 * call's result, and block branches return Unit. An instance always runs the same branch, so
 * switchId and receiver must match when it is built, or the cast throws ClassCastException when it
 * is called.
 */
package app.melsaro.pick

import androidx.navigation.NavController
import app.composeui.TaskListViewModel
import app.composeui.TempState
import io.github.aakira.napier.Napier
import app.taskdetail.navigateToTaskDetail
import app.ui4.TaskEditViewModel
import app.remote.model.BackpackDTO
import kotlin.coroutines.Continuation
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import feedback.FeedbackSound
import feedback.SoundPoolPlayer
import settings.volume.AudioVolumeItemState
import settings.volume.AudioVolumeViewModel
import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination
import studio.melsaro.appWidget.ui.velvoVo.VelvoVoScreenDestination
import studio.melsaro.data.model.AppWidgetBackground
import app.mapper.ShopItemMapper
import java.util.UUID

class ScreenEventHandler(private val switchId: Int, private val receiver: Any?) : (Any?, Any?) -> Any? {
    /**
     * Any switchId other than 0 through 9 falls into the else branch, so an unexpected id there
     * ends in a cast of receiver rather than a no-op.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (switchId) {
        // p1 is the template index and p2 the new checked value, passed to
        // VelvoVoViewModel.onSelectedChanged.
        0 -> (receiver as VelvoVoViewModel).onSelectedChanged(p1 as Int, p2 as Boolean)
        1 -> (receiver as NavController).navigate(VelvoVoScreenDestination(p1 as Int, p2 as AppWidgetBackground))
        2 -> (receiver as ShopItemMapper).loadBackpackItem(p1 as BackpackDTO, p2 as Continuation<*>)
        3 -> {
            val state = p1 as TempState
            val page = p2 as Int
            val viewModel = receiver as TaskListViewModel
            val initialStates = viewModel.initialStates
            // initialStates is changed in place first, and an existing entry for the same page is
            // overwritten, so the last state saved for each page wins.
            initialStates[page] = state
            Napier.i("save initialState: $state for page: $page")
            // Only this reassignment with a fresh persistent copy changes uiState; the in-place
            // edit above leaves the map uiState already holds unchanged.
            viewModel.uiState.value = viewModel.uiState.value.copy(initialStates = initialStates.toPersistentMap())
            Unit
        }
        4 -> {
            val isEnabled = p1 as Boolean
            val useToday = p2 as Boolean
            val viewModel = receiver as TaskEditViewModel
            val taskState = viewModel.taskState
            val formState = viewModel.formState
            // Example: enabling with no stored date and useToday true stores today's date, and
            // with useToday false the date stays null. A date that is already set is kept either
            // way. Disabling leaves taskState untouched and only clears isDateEnabled.
            val newFormState = if (isEnabled) {
                val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
                // Keeps an already set date, otherwise falls back to today only when requested
                val date = taskState.value.date ?: if (useToday) today else null
                taskState.value = taskState.value.copy(date = date)
                // The first three positional parameters of formState's copy are set to false at
                // the same time as the date is enabled.
                formState.value.copy(false, false, false, isDateEnabled = true)
            } else {
                formState.value.copy(isDateEnabled = false)
            }
            formState.value = newFormState
            Unit
        }
        // p2 may be null and is passed on as is; branch 7 makes the same call.
        5 -> (receiver as NavController).navigateToTaskDetail(p1 as UUID, p2 as Long?)
        6 -> (receiver as NavController).navigate(ChallengeRankingScreenDestination(p1 as Long, p2 as Long))
        7 -> (receiver as NavController).navigateToTaskDetail(p1 as UUID, p2 as Long?)
        8 -> {
            val item = p1 as AudioVolumeItemState
            val volume = p2 as Int
            val viewModel = receiver as AudioVolumeViewModel
            val name = item.name
            val items = viewModel.items
            val list = items.value.toMutableList()
            val index = list.indexOf(item)
            // indexOf compares by equality, so an item equal to no current entry leaves both the
            // list and the player volumes unchanged.
            if (index != -1) {
                list[index] = AudioVolumeItemState(name, volume)
                // The player keeps volume divided by 100 as a float, so 50 becomes 0.5f and 100
                // becomes 1.0f.
                items.update { list.toPersistentList() }
                // valueOf throws IllegalArgumentException if name matches no FeedbackSound
                // constant, and this runs after items has already been updated.
                val sound = FeedbackSound.valueOf(name)
                (viewModel.soundPlayer as SoundPoolPlayer).volumes[sound] = volume.toFloat() / 100
            }
            Unit
        }
        9 -> {
            val node = receiver as s3.s_2
            // Nothing happens unless node.n is true and the a() results of p1 and p2 differ, so
            // passing the same value twice is a no-op.
            if (node.n) {
                val focused = (p2 as x1.z_2).a()
                if (focused != (p1 as x1.z_2).a()) {
                    // Pins the container while focused and releases it on focus loss
                    if (focused) {
                        val ref = kotlin.jvm.internal.h0_2()
                        s2.l_2.r(node, bf.y_2(16, ref, node))
                        // Whatever ref.a holds after the call is kept in node.r and a() is called
                        // on it; the other path calls b() on it and clears the field, so a later
                        // release finds null.
                        node.r = (ref.a as i0.r0_2?)?.also { it.a() }
                    } else {
                        node.r?.b()
                        node.r = null
                    }
                }
            }
            Unit
        }
        else -> {
            val node = receiver as y.o0_2
            if (node.n) {
                val focused = (p2 as x1.z_2).a()
                if (focused != (p1 as x1.z_2).a()) {
                    // node.r gets the new value before any other step in this branch runs.
                    node.r?.invoke(focused)
                    if (focused) {
                        wf.c0_2.A(node.n0(), null, null, y.n0_2(node, null, 0), 3)
                        val ref = kotlin.jvm.internal.h0_2()
                        s2.l_2.r(node, s0.p_2(14, ref, node))
                        node.t = (ref.a as i0.r0_2?)?.also { it.a() }
                        val coordinator = node.u
                        if (coordinator != null && coordinator.J0().n) {
                            node.F0()
                        }
                    } else {
                        node.t?.b()
                        node.t = null
                        node.F0()
                    }
                    s2.l_2.m(node)
                    val interactionSource = node.q
                    if (interactionSource != null) {
                        // Emits the end of a previous focus interaction before starting a new one
                        val previousFocus = node.s
                        if (previousFocus != null) {
                            node.E0(interactionSource, c0.e_2(previousFocus))
                            // Clearing s after emitting means the same earlier value is not ended
                            // a second time on the next change.
                            node.s = null
                        }
                        if (focused) {
                            val focus = c0.d_2()
                            node.E0(interactionSource, focus)
                            node.s = focus
                        }
                    }
                }
            }
            Unit
        }
    }
}
