package app.widget4

import app.aldaza.SingleAldaZaState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.LocalDate

// For each date, follows the latest character id and emits the widget state for it
@OptIn(ExperimentalCoroutinesApi::class)
fun SingleAldaZaDependencies.singleAldaZaRefresher(
    appWidgetId: Int
): suspend FlowCollector<SingleAldaZaState>.(LocalDate) -> Unit = { date ->
    emitAll(
        getCharacterIdFlowUseCase().filterNotNull().transformLatest(singleAldaZaStateLoader(date, appWidgetId))
    )
}
