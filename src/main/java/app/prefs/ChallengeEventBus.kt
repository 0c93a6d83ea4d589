/*
 * Gives challenge screens four event streams, each a MutableSharedFlow with a read-only SharedFlow
 * view for collectors. Each emit method launches a coroutine in coroutineScope, so callers return
 * at once while that coroutine suspends until every current subscriber has taken the value. The
 * flows have no replay and no buffer, so a value emitted while no one collects is lost.
 */
package app.prefs

import app.model.MelsaroSnackBarData
import app.model.MelsaroToast
import app.model.LevelEvent
import app.model.StatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChallengeEventBus(
    val coroutineScope: CoroutineScope
) {

    // ==========================
    // Create Events
    // ==========================
    val createEvents: MutableSharedFlow<Any> =
        MutableSharedFlow()

    val createEventsReader = createEvents.asSharedFlow()

    // ==========================
    // Update Events
    // ==========================
    val updateEvents: MutableSharedFlow<MelsaroSnackBarData?> =
        MutableSharedFlow()

    val updateEventsReader = updateEvents.asSharedFlow()

    // ==========================
    // Count Events
    // ==========================
    val countEvents: MutableSharedFlow<MelsaroToast> =
        MutableSharedFlow()

    val countEventsReader = countEvents.asSharedFlow()

    // ==========================
    // Message Events
    // ==========================
    val messageEvents: MutableSharedFlow<StatEvent> =
        MutableSharedFlow()

    val messageEventsReader = messageEvents.asSharedFlow()

    fun emitKey(key: LevelEvent) {
        coroutineScope.launch { createEvents.emit(key) }
    }

    fun emitEvent(event: StatEvent) {

            coroutineScope.launch { messageEvents.emit(event) }

    }

    fun emitUpdate(data: MelsaroSnackBarData?) {
        // A null data is sent as a value, so collectors of updateEventsReader receive null.
        coroutineScope.launch { updateEvents.emit(data) }
    }
    fun emitCount(count: Int) {
        coroutineScope.launch {
            // count goes in as the second constructor argument, after null.
            countEvents.emit(
                MelsaroToast(
                null, count
                )
            )
        }
    }

    /**
     * Wraps the text in a MelsaroToast and sends it on createEvents, not messageEvents.
     */
    fun emitMessage(message: String) {
        coroutineScope.launch {
            createEvents.emit(
                MelsaroToast(
                    message = message, resId = null
                )
            )
        }
    }
}
