/*
 * Bundles the two repositories and the database handle that PresetSyncCoroutine writes synced
 * challenge data through.
 */
package app.challenge

import repository.LocalizedTextRepository
import repository.PresetTaskRepository

import studio.melsaro.data.repository.local.AppDataBase

class SyncDependencies(
    val presetTaskRepository: PresetTaskRepository,
    val appDataBase: AppDataBase,
    val localizedTextRepository: LocalizedTextRepository,
)
