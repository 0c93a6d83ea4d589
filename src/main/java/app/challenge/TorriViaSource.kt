package app.challenge

import app.prefs.TorriViaLoader

/**
 * Keeps a reference to the loader and declares no members.
 */
class TorriViaSource (
    private val torriViaRepository: TorriViaLoader
) {

}
