/*
 * Runs one of four actions on a HomeViewModel, chosen by kind when invoke is called. Kind 0 stores
 * input as stateVersion, and kind 1 calls the click-count use case. Kind 2 writes the current
 * banner's activityId to the dataStore. Any other kind maps the completed-task flow with
 * CompleteTaskForDayMonthItemMapper and returns a value derived from it. Every branch except the
 * last returns Unit.
 */
package app.flow2

import androidx.datastore.preferences.core.edit
import app.prefs.SetNamedStringBAction
import usecase.CompleteTaskForDayMonthItemMapper

class OverviewLoadCoroutine(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) {

    suspend fun setStateVersion(value: Int) {
        viewModel.stateVersion = value
    }

    suspend operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // input must be a Number, or the cast throws. A Double such as 2.9 is truncated to
                // 2.
                setStateVersion(value = (input as Number).toInt())
            }

            1 -> {
                viewModel.increaseClickCountUseCase.invoke()
            }

            // Nothing is written when the banner or its activityId is null. If uiState holds
            // something other than an OverviewScreenState, the cast throws.
            2 -> {
                (viewModel.uiState.value as OverviewScreenState)
                    .earlyBirdBanner
                    ?.activityId
                    ?.let {
                        viewModel.updateShowEarlyBirdActivityIdUseCase.repository.dataStore
                            .edit(SetNamedStringBAction(it, null))
                    }
            }

            else -> {
                val useCase = viewModel.completeTaskForDayMonthItemFlowUseCase
                val flow = zf.e1_2.B(
                    useCase.repository.dataSource.completeTaskFlow,
                    CompleteTaskForDayMonthItemMapper(null, true, useCase)
                )
                // When the value from zf.e1_2.t is null, sf.g_2.b is returned instead.
                return (zf.e1_2.t(flow) as rf.b_2?) ?: sf.g_2.b
            }
        }

        return Unit
    }
}
