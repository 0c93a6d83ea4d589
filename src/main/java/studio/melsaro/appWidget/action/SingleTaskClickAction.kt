/*
 * Handles a tap on the single-task widget. It records a check-in for the task named in the tap's
 * parameters, then refreshes widget data. All four parameters must be present, or the action
 * returns and does nothing. The check-in uses today's date and a feedback controller built from
 * the stored settlement item id and count. When no settlement is stored, EmptyWidgetState is used
 * instead.
 */
package studio.melsaro.appWidget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.widget.lookup.AldaZaKeys
import app.melsaro.util.DateUtils
import feedback.EmptyWidgetState
import feedback.FeedbackFactory
import feedback.SoundPlayer
import feedback.TouchFeedbackController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.model.TaskDifficulty
import app.model.TaskType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.AppPreferences
import app.widget4.WidgetDataRefresher
import app.sync2.SyncWorkManager
import app.session.PerformCheckInUseCase
import java.util.UUID

class SingleTaskClickAction : ActionCallback, KoinComponent {

    private val taskSyncUseCase: PerformCheckInUseCase by inject()
    private val reminderScheduler: WidgetDataRefresher by inject()
    private val widgetUpdater: SyncWorkManager by inject()
    private val dataStore: AppPreferences by inject()
    private val colorProvider: SoundPlayer by inject()
    private val fontProvider: FeedbackFactory by inject()

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val taskId = parameters[AldaZaKeys.taskIdKey] as UUID? ?: return
        val tType = parameters[AldaZaKeys.taskTypeKey] as TaskType? ?: return
        val level = parameters[AldaZaKeys.taskDifficultyKey] as TaskDifficulty? ?: return
        // A missing key gives null and returns early; a value of another type would throw
        // ClassCastException rather than return.
        val increaseData = parameters[AldaZaKeys.dailyActionNumKey] as Int? ?: return

        val today = DateUtils.today()

        taskSyncUseCase.performCheckIn(
            taskId,
            tType,
            level,
            today,
            increaseData,
            dataStore.settlementFlow.first()?.let { settlement ->
                TouchFeedbackController(
                    settlement.itemId,
                    settlement.itemCount,
                    colorProvider,
                    fontProvider
                )
            } ?: EmptyWidgetState
        )

        //及时拉取clear和update
        reminderScheduler.refreshWidgetData()
        // check runs on the updater's own scope, so onAction returns without waiting for it to
        // finish.
        widgetUpdater.scope.launch {
            widgetUpdater.check()
        }
    }
}
