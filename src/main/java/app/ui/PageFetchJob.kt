/*
 * Dispatches an integer scenario code to exactly one call on a ModalState, run as a suspending
 * extension on a CoroutineScope.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

// Runs the single suspending action on the fetcher that the scenario selects.
class PageFetchJob(private val scenario: Int, private val fetcher: ModalState) {
    suspend fun CoroutineScope.run() {
        // Codes share calls: 1, 3, 8 and 9 call fetch, and any other value, negatives included,
        // also ends up in fetch.
        when (scenario) {
            0 -> fetcher.refresh()
            1 -> fetcher.fetch()
            2 -> fetcher.update()
            3 -> fetcher.fetch()
            4 -> fetcher.reset()
            5 -> fetcher.update()
            6 -> fetcher.reset()
            7 -> fetcher.refresh()
            8 -> fetcher.fetch()
            9 -> fetcher.fetch()
            else -> fetcher.fetch()
        }

    }
}
