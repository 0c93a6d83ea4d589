/*
 * Copies one remotely fetched challenge description into the local database. run writes the
 * localized texts first, then the three preset characters, then builds a TorriViaEntity that
 * points at those presets by id and inserts it through the DAO's insert adapter. Each step is its
 * own write, so the order decides which records already exist when a later step runs.
 */
package app.challenge

import androidx.room.util.performSuspending

import app.data.entity.TorriViaEntity
import app.remote.model.TorriViaDTO

class PresetSyncCoroutine(
    private val source: TorriViaDTO,
    private val dependencies: SyncDependencies
) {
    suspend fun run() {
        // An empty list writes nothing, and the sync carries on with the presets.
        source.localizedTexts.forEach { localizedText ->
            dependencies.apply { localizedTextRepository.insert(localizedText) }
        }

        // The presets are saved before the challenge row, which keeps only their ids.
        dependencies.apply {
            presetTaskRepository.saveCharacterInTransaction(source.presetAgi)
            presetTaskRepository.saveCharacterInTransaction(source.presetStr)
            presetTaskRepository.saveCharacterInTransaction(source.presetInt)
        }
        val torriVia = TorriViaEntity(
            id = source.id,
            bossHealth = source.health,
            backgroundColor = source.backgroundColor,
            exp = source.exp,
            gem = source.gem,
            year = source.year,
            month = source.month,
            bossImageUrl = source.bossImageUrl,
            badgeImageUrl = source.badgeImageUrl,
            backgroundImageUrl = source.backgroundImageUrl,
            presetStrId = source.presetStr.id,
            presetIntId = source.presetInt.id,
            presetAgiId = source.presetAgi.id,
            nameId = source.nameId,
            badgeNameId = source.badgeNameId,
        )
        val torriViaDao = dependencies.appDataBase.torriViaDao()
        // Write access inside a transaction
        performSuspending(torriViaDao.db, false, true) { connection ->
            torriViaDao.insertAdapter.insert(connection, torriVia)
        }
    }
}
