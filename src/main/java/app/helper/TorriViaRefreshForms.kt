package app.helper

import app.challenge.PresetSyncCoroutine
import app.challenge.SyncDependencies
import app.prefs.AppPreferences
import app.prefs.TorriViaLoader
import app.remote.model.TorriViaDTO

// RefreshTorriViaUseCase reads these under the names below.

/** An error line whose text is built only here. */
fun logging.Logger2.error(message: () -> String) = c(android.util.Log.ERROR, message(), null)

suspend fun TorriViaLoader.existsTorriViaById(id: Long): Boolean = appDataBase.torriViaDao().getChallengeById(id) != null

/** Stores the challenge loaded from the server: its texts, its three preset tasks and its row. */
suspend operator fun SyncDependencies.invoke(dto: TorriViaDTO) = PresetSyncCoroutine(dto, this).run()

/** Notes that the ongoing challenge has been loaded from the server (TorriViaJoiner asks before a join). */
suspend fun AppPreferences.markTorriViaSynced() {
    editPreference("hasSyncTorriViaDataFromServerOnce") { it[AppPreferences.hasSyncTorriViaDataFromServerOnce] = true }
}
