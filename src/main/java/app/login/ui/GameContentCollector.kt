/*
 * Turns a login Result flow into view model updates. Loading turns the loading flag on, and
 * Success or Failure turns it off. On Success an event may be emitted first, so listeners get it
 * before loading ends.
 */
package app.login.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import result.Failure
import result.Loading
import result.Result
import result.Success

class GameContentCollector(
    private val viewModel: GameContentViewModel,
    private val useLocalState: Boolean
) : FlowCollector<Result> {

    override suspend fun emit(event: Result) {
        handleEvent(event)
    }

    private suspend fun handleEvent(event: Result) {
        when (event) {
            is Loading -> {
                viewModel.setUnlocked(true)
            }

            is Success -> {
                // With local state, Start is always sent and the stored setting is never read.
                if (useLocalState) {
                    viewModel.events.emit(LoginEvents.Start)
                    viewModel.setUnlocked(false)
                    return
                }
                val isLocalAccount = viewModel.getAppSettingFlowUseCase().first()
                // No stored setting, or the character has not been set up yet
                if (isLocalAccount == null || !isLocalAccount.hasSetupCharacter) {
                    viewModel.events.emit(LoginEvents.Check)
                }
                viewModel.setUnlocked(false)
            }

            is Failure -> {
                viewModel.setUnlocked(false)
            }

            else -> {
            }
        }
    }

}
