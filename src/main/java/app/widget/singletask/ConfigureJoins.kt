package app.widget.singletask

import app.aldaza.SingleAldaZaState
import app.model.AppWidget
import app.model.TaskLog
import app.prefs.TaskLogRepository
import app.widget4.SingleAldaZaStateFactory
import colors.ColorValue
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.datetime.toKotlinLocalDate
import studio.melsaro.data.model.AppWidgetBackground
import widget.style.WidgetColors

/** The state shown before the widget's row is read. */
val SingleAldaZaState.Companion.Default: SingleAldaZaState get() = SingleAldaZaState.DEFAULT

val SingleAldaZaState.background: AppWidgetBackground get() = widgetBackground

/** The task's icon, drawn above the title. */
val SingleAldaZaState.moonIcon: Int? get() = image

fun SingleAldaZaState.textColorProvider(): ColorValue = WidgetColors.widgetTextColor

/** Today's task logs of the character (none without a character). */
fun TaskLogRepository.taskLogsEvent(characterId: String?): Flow<List<TaskLog>> =
    characterId?.let { observeLogsOnDate(it, java.time.LocalDate.now().toKotlinLocalDate()) } ?: emptyFlow()

/** The widget's state, checked when its task has a log today. */
suspend operator fun SingleAldaZaStateFactory.invoke(appWidget: AppWidget, loggedTaskIds: List<UUID>): SingleAldaZaState =
    invoke(appWidget, emptyList<TaskLog>()).let { it.copy(checked = appWidget.taskId != null && it.taskId in loggedTaskIds) }
