package app.helper

import app.network.HttpClientManager

/**
 * Helper class that accepts preset names and lets the server review any other name.
 *
 */
class PresetNameUniquenessChecker(
    private val httpClientManager: HttpClientManager,
    private val getPresetNameListUseCase: HasJoinedTorriViaUseCase
) {

    /**
     * Checks the given [name] against the preset names, then against the server's text review.
     *
     * @param name The candidate name.
     * @return `true` if [name] is a preset name, otherwise the result of the server's review.
     */
    suspend fun ensurePresetNameUnique(name: String): Boolean {
        val presetNameList = getPresetNameListUseCase(emptyList())
        // A preset name returns true at once and never reaches the server.
        if (presetNameList.contains(name)) {
            return true
        }
        // Every other name, empty ones included, is decided only by the server's text review.
        return httpClientManager.checkTextReview(name)
    }
}
