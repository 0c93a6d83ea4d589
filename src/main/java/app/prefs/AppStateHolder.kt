package app.prefs

import app.melsaro.util.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.TimeZone

internal class AppStateHolder(
    val coroutineScope: CoroutineScope
,
    buildPropertiesRepository: BuildPropertiesRepository
) {
    /**
     * Holds today's date in the system default time zone at construction. stateHolder is its
     * read-only view.
     */
    val stateFlow = MutableStateFlow(DateUtils.today(TimeZone.currentSystemDefault()))
    val stateHolder = stateFlow.asStateFlow()
}
