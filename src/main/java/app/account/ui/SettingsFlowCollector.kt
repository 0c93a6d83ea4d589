/*
 * Collects one of the view model's flows into a ValueCollector built from handler and target.
 */
package app.account.ui

import app.callback.Callback
import app.state.MutableState
import app.taskdetail.ValueCollector

internal class SettingsFlowCollector(
    private val mode: Int,
    private val viewModel: AccountViewModel,
    private val handler: Callback,
    private val target: MutableState
) {
    suspend fun collect() {
        when (mode) {
            // Because state is a SharedFlow, this collect never returns and suspends until
            // cancelled.
            0 -> viewModel.state.collect(ValueCollector(handler, target, 1))
            else -> viewModel.loginState.collect(ValueCollector(handler, target, 2))
        }
    }
}
