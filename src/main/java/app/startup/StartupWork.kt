package app.startup

/**
 * The work the application starts once Koin is up, run off the main thread under the id the
 * scheduler gave it.
 */
class StartupWork {
    fun run(workId: Int) {
    }
}
