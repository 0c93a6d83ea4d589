package app.startup

import app.sync2.SyncScheduleCoroutine
import app.sync2.SyncWorkManager
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The work the application starts once Koin is up, run off the main thread under the id the
 * scheduler gave it.
 */
class StartupWork {
    // Taken from the Koin that the application has just started, not when the work runs.
    private val syncWorkManager = GlobalContext.get().get<SyncWorkManager>()

    fun run(workId: Int) {
        syncWorkManager.launchCheck()
        // And the periodic sync (every 15 minutes), which likewise starts only when signed in.
        syncWorkManager.coroutineScope.launch { SyncScheduleCoroutine(3, syncWorkManager).run() }
    }
}
