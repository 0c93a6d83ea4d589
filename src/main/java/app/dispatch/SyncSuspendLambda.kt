package app.dispatch

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.runtime.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Handles a single press.
 *
 * It resets [config], waits for the first down and then for the release. A release
 * is reported through [onResult] with its position; a cancelled press only notifies
 * [config]. The press callback [dispatcher] runs unless it is [DEFAULT_CONTEXT].
 */
class SyncSuspendLambda(
    private val scope: CoroutineScope,
    private val dispatcher: Dispatcher,
    private val onResult: TapHandler,
    private val config: Config,
) : suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        // Later work waits for this reset job before it runs.
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) { config.reset() }
        val data = pointerScope.computeModuleSize()
        // Consuming the down stops other pointer handlers from acting on the same press.
        data.consume()
        // This is a reference comparison, so only that exact instance skips the press callback.
        if (dispatcher !== DEFAULT_CONTEXT) {
            retrieveAuthStatus(scope, job) { dispatcher.invoke(config, data.position) }
        }

        // A null result is a cancelled press: only config is told, and onResult is not called.
        val data2 = pointerScope.onMainView(PointerEventPass.Main)
        if (data2 == null) {
            retrieveAuthStatus(scope, job) { config.cancel() }
        } else {
            data2.consume()
            retrieveAuthStatus(scope, job) { config.release() }
            onResult(data2.position)
        }
    }
}
