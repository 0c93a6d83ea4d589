/*
 * Holds a StateFlow, started eagerly in the application scope, that reports whether game content
 * should be hidden, so readers always get a current value.
 */
package app.helper

import app.network.HttpClientManager
import app.prefs.PrefsMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.minutes

class HideGameContentStore(
    private val httpClientManager: HttpClientManager,
    private val buildPropertiesRepository: PrefsMarker,
    applicationScope: CoroutineScope,
) {
    // Five minutes, in milliseconds
    private val timeout = 5.minutes.inWholeMilliseconds

    val hideGameContentFlow =
        flow {
            // The upstream emits only false, so the state stays at its false initial value.
            emit(false)
        }.flowOn(Dispatchers.IO)
            .stateIn(applicationScope, SharingStarted.Eagerly, false)
}
