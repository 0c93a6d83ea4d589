/*
 * Packs many small suppliers into one function object: the id given at construction picks a
 * branch, and that branch casts target to the type it expects and performs one action. The actions
 * are polling a channel, refreshing or notifying state holders, formatting log text, parsing
 * settings text, starting flow collectors and handing out a navigation entry's saved-state handle.
 * Each cast is unchecked until invoke runs, so a target of the wrong type throws
 * ClassCastException at that point. Ids outside 0 to 28 all fall through to the last branch.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.room.paging.CommonLimitOffsetImpl
import androidx.work.WorkerParameters
import app.animation.Holder
import app.animation.VisibilityState
import app.character.SettingsAction
import app.flow2.HomeViewModel
import app.input.InputState
import app.layout.LayoutUpdates
import app.loader.ValueSource
import app.loading.CacheStore
import app.loading.LoaderOwner
import app.model.TaskIdAndNotificationInfo
import app.navigation.RequestResult
import app.navstate.HandleViewModel
import app.overview.OverviewState
import app.overview.OverviewViewModel
import app.summary.SummaryState
import app.summary.SummaryViewModel
import app.text.TextValue
import app.ui.BaseDependencies
import app.ui.ShapeSpec
import app.ui.VisibilitySpec
import com.tencent.mm.opensdk.modelbase.BaseResp
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import org.koin.androidx.workmanager.factory.KoinWorkerFactory

/** Several small suppliers in one class; [id] selects what is done with [target]. */
class DispatchSupplier(
    private val target: Any?,
    private val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            // tryReceive never suspends: an empty or closed channel gives null, and a received
            // element that is not a QueuedEvent makes the cast throw.
            0 -> {
                (target as ReceiveChannel<*>).tryReceive().getOrNull() as QueuedEvent?
            }

            // The refresh runs for its effect only, so the branch returns Unit.
            1 -> {
                (target as BaseDependencies).refresh()
                Unit
            }

            2 -> {
                val startStr = target as ShapeSpec
                startStr.eventStrategy
            }

            3 -> {
                val mApp = target as VisibilitySpec
                // The callback runs only while the visibility flag is false, and is skipped when
                // it is null.
                if (!mApp.visible.value) {
                    mApp.callback?.invoke()
                }
                Unit
            }

            // The UUID is interpolated into a fixed message; nothing is looked up.
            4 -> {
                "2. 没有找到任务: ${target as UUID} 对应的挑战id"
            }

            // Ids 5 through 12 each pass target, cast to the type shown, to a static call and
            // return that call's result unchanged.
            5 -> {
                androidx.lifecycle.v0_2.f(target as androidx.lifecycle.g1_2)
            }

            6 -> {
                RoomDatabase.d(target as Runnable)
            }

            7 -> {
                RoomDatabase.b(target as Callable<*>)
            }

            8 -> {
                SharedSQLiteStatement.a(target as SharedSQLiteStatement)
            }

            9 -> {
                PassthroughConnectionPool.b(target as PassthroughConnectionPool)
            }

            10 -> {
                CommonLimitOffsetImpl.a(target as CommonLimitOffsetImpl)
            }

            11 -> {
                ValueSource.read(target as ValueSource)
            }

            12 -> {
                KoinWorkerFactory.a(target as WorkerParameters)
            }

            13 -> {
                val homeViewModel = target as HomeViewModel
                // The empty collector keeps a subscriber on the flow until viewModelScope is
                // cancelled and drops every value; the Job from launch is not returned.
                homeViewModel.viewModelScope.launch {
                    homeViewModel.overviewStateFlow.collect { }
                }
                Unit
            }

            14 -> {
                "current date is ${(target as Ref.ObjectRef<*>).element}"
            }

            15 -> {
                val holder = target as Holder
                val visible = VisibilityState.Visible
                // Visible only when both the current and the target state are visible.
                holder.scope.transition().state.currentValue() == visible &&
                    holder.scope.transition().targetState.value == visible
            }

            16 -> {
                val startTime = target as TaskIdAndNotificationInfo
                "cancelNotification for id ${startTime.id}, ${startTime.title} success"
            }

            17 -> {
                // Ids 17, 18 and 19 run the same steps: the action's result must be a String or
                // the cast throws, and it is parsed with the flag set to false.
                val busResult = (target as SettingsAction).invoke()
                TextValue.parse(busResult as String, false)
            }

            18 -> {
                val result = (target as SettingsAction).invoke()
                TextValue.parse(result as String, false)
            }

            19 -> {
                val result = (target as SettingsAction).invoke()
                TextValue.parse(result as String, false)
            }

            20 -> {
                val baseResp = target as BaseResp
                "onPayFinish,errCode=" + baseResp.errCode
            }

            21 -> {
                (target as Array<*>).iterator()
            }

            22 -> {
                (target as Iterable<*>).iterator()
            }

            // For example, a state holding three items yields 3.
            23 -> {
                (target as SummaryState).items.size
            }

            24 -> {
                val summaryViewModel = target as SummaryViewModel
                summaryViewModel.viewModelScope.launch {
                    summaryViewModel.setterStateFlow.collect { }
                }
                Unit
            }

            25 -> {
                val entryState = (target as RequestResult).state
                // The two checks run in order, so an entry that is not yet restored fails with the
                // first message even if it is also destroyed; either failure throws
                // IllegalStateException before any view model is created.
                check(entryState.isRestored) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to " +
                            "the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry " +
                            "reaches the CREATED state)."
                }
                check(entryState.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the " +
                            "NavBackStackEntry is destroyed."
                }
                // The provider returns the HandleViewModel already stored for this owner or builds
                // one with the default factory, so repeated calls share one handle.
                ViewModelProvider.create(entryState.owner, entryState.defaultFactory)[HandleViewModel::class].handle
            }

            26 -> {
                (target as InputState).node?.let {
                    LayoutUpdates.refresh(it)
                }
                Unit
            }

            27 -> {
                val owner = target as LoaderOwner
                // The cast is to a non-null type, so a null store value throws as well as a value
                // of another type.
                owner.loader.store.value as CacheStore
            }

            28 -> {
                (target as OverviewState).items.size
            }

            else -> {
                // Same pattern as ids 13 and 24: a collector with an empty body that keeps the
                // state flow subscribed for the view model's lifetime.
                val overviewViewModel = target as OverviewViewModel
                overviewViewModel.viewModelScope.launch {
                    overviewViewModel.state.collect { }
                }
                Unit
            }
        }
    }
}
