/*
 * Maps a character id to a stream of single-task widget states for a fixed date and widget.
 */
package app.widget4

import app.aldaza.SingleAldaZaState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.datetime.LocalDate

/**
 * Null log lists are skipped. combine emits only once both flows have a value, then rebuilds the
 * state on every change of either.
 */
fun SingleAldaZaDependencies.singleAldaZaStateLoader(
    date: LocalDate,
    appWidgetId: Int
): suspend FlowCollector<SingleAldaZaState>.(String) -> Unit = { characterId ->
    val taskLogs = taskLogRepository.observeLogsOnDate(characterId, date).filterNotNull()
    val appWidget = appWidgetRepository.observeAppWidget(appWidgetId)
    emitAll(
        combine(appWidget, taskLogs) { widget, logs ->
            createSingleAldaZaStateUseCase(widget, logs)
        }
    )
}
