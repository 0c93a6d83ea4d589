package app.prefs

import app.melsaro.util.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.TimeZone
import org.koin.core.context.GlobalContext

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

    /** The scope MainActivity runs the time-zone update in. */
    val scope: CoroutineScope get() = coroutineScope

    /**
     * Today's date again in [timeZone], after the device's zone may have changed; the date the
     * screens and the start-up jobs read (LocalDateRepository) follows it.
     */
    fun updateTimeZone(timeZone: TimeZone) {
        stateFlow.value = DateUtils.today(timeZone)
        GlobalContext.getOrNull()?.getOrNull<LocalDateRepository>()?.dateFlow?.value = stateFlow.value
        // While the app runs, that date moves on at each midnight of this zone (SyncCoroutine kind 1).
        midnightJob?.cancel()
        midnightJob = GlobalContext.getOrNull()?.getOrNull<LocalDateRepository>()?.let { repository ->
            coroutineScope.launch { repository.publishDateAtEachMidnight(timeZone) }
        }
    }

    private var midnightJob: Job? = null
}
