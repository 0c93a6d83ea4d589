/*
 * Suspends until the store's state flow yields its current value, and returns that value as a
 * one-shot Boolean.
 */
package app.helper

import kotlinx.coroutines.flow.first

class ShouldHideGameContentUseCase(
    private val shouldHideGameContentFlowUseCase: HideGameContentStore,
) {
    suspend fun shouldHideGameContent(): Boolean =
        shouldHideGameContentFlowUseCase.hideGameContentFlow
            .first() ?: false
}
