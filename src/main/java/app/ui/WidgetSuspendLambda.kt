/*
 * Suspend body that casts captured to the type its kind needs and acts on argument. Depending on
 * kind, it updates a view model's UI state, finishes the widget configuration activity with a
 * result, or emits an event after a task-limit check. The two secondary constructors fix kind at 5
 * and 6.
 */
package app.ui

import android.content.Intent
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import app.tempstate.BossScreenViewModel
import app.data.TaskDaoQuery
import app.home.MainScreenViewModel
import app.main.TaskLimitEvent
import app.main.TaskStatusFlow
import app.model.TaskStatus
import app.di3.NumberPickerState
import app.state.State
import app.tabs.Holder
import appwidget.tabrow.TabIndicators
import app.widget.AppGlanceWidget
import kotlinx.coroutines.CoroutineScope
import studio.melsaro.appWidget.AppWidgetConfigureActivity

// Several coroutine bodies share this class; `kind` selects which one runs.
class WidgetSuspendLambda(
    val captured: Any?,
    val argument: Int,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Assigned by the BossScreenViewModel constructor and used in branch 6 as the first State
     * value; it stays 0 otherwise.
     */
    var firstArgument: Int = 0

    constructor(viewModel: MainScreenViewModel) : this(viewModel as Any, 0, 5)

    constructor(viewModel: BossScreenViewModel, firstArgument: Int, argument: Int) : this(viewModel as Any, argument, 6) {
        this.firstArgument = firstArgument
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val state = captured as g0.y_2
                // g0.y_2.j runs only when state.i.b() is false and state.e.b.h() differs from
                // argument, so a repeated request for the same value does nothing.
                if (!state.i.b()) {
                    val current = state.e.b.h()
                    if (current != argument) {
                        g0.y_2.j(state, argument)
                    }
                }
            }

            1 -> {
                val activity = captured as AppWidgetConfigureActivity
                // An id for which getAppWidgetInfo returns null aborts with
                // IllegalArgumentException before any widget work starts or a result is set.
                if (o5.q0_2(activity).b.getAppWidgetInfo(argument) == null) throw IllegalArgumentException(
                    "Invalid AppWidget ID."
                )
                val configuration = o5.c_2(argument)
                val widget: o5.g0_2 = AppGlanceWidget()
                widget.e(activity, configuration)

                val intent = Intent().putExtra("appWidgetId", argument)
                // -1 is Activity.RESULT_OK. The id is returned under the appWidgetId extra.
                activity.setResult(-1, intent)
                activity.finishAndRemoveTask()
            }

            2 -> {
                val dependencies = (captured as i0.f1_2).p
                dependencies.c(argument)
            }

            3 -> {
                val scrollState = (captured as Holder).scrollState
                // Passes the difference between argument and scrollState.a.h(); for example, 500
                // and 200 give 300.
                a0.z2_2.d(scrollState, argument - scrollState.a.h(), TabIndicators.scrollSpec)
            }

            4 -> {
                j0.z_2.g(captured as j0.b_2, argument)
            }

            5 -> {
                val viewModel = captured as MainScreenViewModel
                val flow = viewModel.preferences.unlimitedFlow()
                // A null preference counts as false. When the preference is true, counting is
                // skipped and TaskStatusFlow is emitted at once.
                val unlimited = (zf.e1_2.t(flow) as Boolean?) ?: false
                if (unlimited) {
                    viewModel.events.emit(TaskStatusFlow())
                    return
                }

                // When no character is selected, the branch returns without emitting any event.
                val characterId = zf.e1_2.t(viewModel.characterRepository.store.selectedCharacterId) as String?
                    ?: return

                // Counts the character's open (normal or paused) tasks.
                val taskStore = viewModel.taskRepository.local
                val statuses = arrayOf(TaskStatus.Normal, TaskStatus.Paused)
                val taskDao = taskStore.database.taskDao()
                val statusArgs = statuses.copyOf()
                val builder = StringBuilder()
                builder.append("SELECT COUNT(*) FROM TASKENTITY WHERE characterId = ? AND status in (")
                // Two statuses append ?,? so the query ends with status in (?,?).
                StringUtil.appendPlaceholders(builder, statusArgs.size)
                val sql = builder.append(")").toString()
                // Runs the count as a read-only query outside a transaction.
                val count = DBUtil.performSuspending(
                    taskDao.db, true, false, TaskDaoQuery(sql, characterId, statusArgs, taskDao, 0)
                )

                // With 4 open tasks, TaskStatusFlow is emitted; with 5 or more, TaskLimitEvent is
                // emitted.
                if ((count as Number).toInt() >= 5) {
                    viewModel.events.emit(TaskLimitEvent)
                } else {
                    viewModel.events.emit(TaskStatusFlow())
                }
            }

            6 -> {
                val viewModel = captured as BossScreenViewModel
                val mutableFlow = viewModel.uiState

                // Retries compareAndSet until it succeeds. The new State does not depend on the
                // old value, so the loop amounts to replacing it.
                do {
                    val oldValue = mutableFlow.value
                } while (!mutableFlow.compareAndSet(oldValue, State(firstArgument, argument)))
            }

            else -> {
                (captured as NumberPickerState).select(argument)
            }
        }
    }
}
