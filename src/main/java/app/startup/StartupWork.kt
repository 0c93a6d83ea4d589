package app.startup

import app.sync2.SyncWorkManager
import org.koin.core.context.GlobalContext

/**
 * The work the application starts once Koin is up, run off the main thread under the id the
 * scheduler gave it.
 */
class StartupWork {
    fun run(workId: Int) {
        GlobalContext.get().get<SyncWorkManager>().launchCheck()
    }
}
