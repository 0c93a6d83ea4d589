/*
 * Defers one call to syncBackpackItems: the repository, flag, item list and two-argument callback
 * are captured at construction and passed unchanged when the suspend lambda is invoked.
 */
package app.db.query

import app.sync.dao.syncBackpackItems

/** Runs [syncBackpackItems] with the captured arguments. */
class ListSyncCoroutine(
    @JvmField val repository: SyncRepository,
    @JvmField val flag: Boolean,
    @JvmField val items: List<*>,
    @JvmField val callback: (Any?, Any?) -> Any?
) : suspend () -> Unit {

    override suspend fun invoke() {
        syncBackpackItems(repository, flag, items, callback)
    }
}
