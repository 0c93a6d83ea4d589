package app.sync

/** State of the last sync run, as SyncAllDataUseCase3 publishes it in syncStatusFlow. */
enum class SyncStatus {
    Syncing,
    Success,
    Failed
}
