package sync

typealias SyncAllDataUseCase = sync2.SyncAllDataUseCase3

/** The sync status under the settings list's name; its entries are Syncing, Success and Failed. */
typealias SyncState = app.sync.SyncStatus
