package sync2

// SyncAllDataUseCase3 names the pull and push use cases by these names; the Koin definition hands it
// SyncAllDataUseCase and SyncAllDataUseCase2.
typealias PullAllDataUseCase = SyncAllDataUseCase
typealias PushAllDataUseCase = SyncAllDataUseCase2

/** The push as SyncAllDataUseCase3 and SyncContinuation call it. */
suspend fun SyncAllDataUseCase2.syncAllData() = invoke()

typealias SyncStatus = app.sync.SyncStatus

/** The shared sync lock: one pull and push at a time. */
val syncMutex = kotlinx.coroutines.sync.Mutex()
