package app.challenge

import app.prefs.TorriViaLoader

/**
 * Keeps a reference to the loader; the badge check reads its database through it.
 */
class TorriViaSource (
    private val torriViaRepository: TorriViaLoader
) {
    /** The loader, under the name the badge check reads the challenges' database by. */
    val challengeRepository: TorriViaLoader get() = torriViaRepository

}
