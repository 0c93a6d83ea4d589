package app.dispatch

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Collects the events of the source's channel while the scope is active.
 *
 * A [StartEvent] opens a session in which every [ApiException] event is handed to the
 * session's handler until a [SuccessResult] or [ResultUtils] event ends it.
 */
class ChannelCollector(
    private val source: DatabaseAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            var lastValue: ActionEvent? = source.channel?.receive()
            val start = lastValue
            // Events that arrive outside a session are dropped.
            if (start !is StartEvent) continue
            source.onStart(start)
            try {
                source.runHandler {
                    while (true) {
                        // On the first pass this is the StartEvent itself, which neither ends the
                        // session nor is handled.
                        val current = lastValue
                        if (current is SuccessResult || current is ResultUtils) {
                            return@runHandler
                        }
                        val data2 = current as? ApiException
                        if (data2 != null) {
                            // This calls the handler's own invoke, not this collector's invoke,
                            // which takes a CoroutineScope.
                            invoke(data2)
                        }
                        lastValue = source.channel?.receive()
                    }
                }
                val end = lastValue
                if (end is SuccessResult) {
                    source.onStop(end)
                } else if (end is ResultUtils) {
                    source.onCancel()
                }
            } catch (e: CancellationException) {
                source.onCancel()
            }
        }
    }
}
