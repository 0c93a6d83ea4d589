/*
 * A mutable map whose contents live in snapshot state records, each holding a persistent hash map
 * plus a modification count. Reads call `readable()` to get the record visible in the current
 * snapshot. Writes read the current map and count under `Trace2.lock`, build a new map with a
 * builder, then take a writable record under `snapshotLock` and store the result through
 * `trySetValue` only if the count has not moved; otherwise they loop. `notifyWrite` follows each
 * write attempt. `clear` instead swaps in the empty map unconditionally, which bumps the count so
 * that writers racing with it retry.
 */
package app.snapshot

import immutable.PersistentMap
import immutablemap.PersistentHashMap
import immutablemap.PersistentHashMapBuilder

class SnapshotStateMap<K, V> : StateObject, MutableMap<K, V> {
    /**
     * This is the head of the record chain; only `prependStateRecord` replaces it after
     * construction.
     */
    override var firstRecord: StateRecord
        private set

    init {
        val emptyMap = PersistentHashMap.EMPTY

        val snapshot = currentSnapshot()

        // The first record is tagged with the creating snapshot's id. Inside a non-global
        // snapshot, a second empty record with id 1 is chained behind it, so the chain has an
        // entry beyond the creating snapshot's own.
        val stateRecord = StateMapStateRecord<K, V>(snapshot.id, emptyMap)
        if (snapshot !is GlobalSnapshot) {
            stateRecord.next = StateMapStateRecord<K, V>(1, emptyMap)
        }
        firstRecord = stateRecord
    }

    override fun prependStateRecord(value: StateRecord) {
        // The cast means any record that is not a `StateMapStateRecord` throws here.
        firstRecord = value as StateMapStateRecord<K, V>
    }

    override fun mergeRecords(
        stateRecord: StateRecord,
        stateRecord2: StateRecord,
        stateRecord3: StateRecord
    ): StateRecord? {
        // Returning null declines to merge conflicting records from concurrent snapshots.
        return null
    }


    override fun containsKey(key: K): Boolean {
        return readable().map.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return readable().map.containsValue(value)
    }

    override fun get(key: K): V? {
        return readable().map.get(key)
    }

    /**
     * Each view is built once with this map and a kind code: 0 for entries, 1 for keys, 2 for
     * values.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> =
        StateMapView(this, 0)

    override val keys: MutableSet<K> =
        StateMapView(this, 1)

    override val size: Int get() = readable().map.size

    override val values: MutableCollection<V> =
        StateMapView(this, 2)

    override fun clear() {
        val stateRecord = firstRecord as StateMapStateRecord<K, V>
        val value = currentRecord(stateRecord)
        val record = value as StateMapStateRecord<K, V>
        // The identity check skips the write and the notification only when the record already
        // holds the shared `EMPTY` instance. An empty map that is a different instance still goes
        // through the write.
        if (PersistentHashMap.EMPTY === record.map) {
            return
        }
        val stateRecord2 = firstRecord as StateMapStateRecord<K, V>
        // There is no retry here. `invalidateRecord` overwrites the map regardless of the count
        // and increments the count, which makes in-flight `put`/`putAll`/`remove` attempts fail
        // their check and loop.
        val snapshot = synchronized(snapshotLock) {
            val current = currentSnapshot()
            invalidateRecord(
                stateMapStateRecord = writableRecord(stateRecord2, this, current),
            )
            current
        }
        notifyWrite(snapshot, this)
    }


    override fun isEmpty(): Boolean {
        return readable().map.isEmpty()
    }

    // Each write rebuilds the map from the current record and retries if another writer got in first.
    override fun put(key: K, value: V): V? {
        var modificationCount: Int
        var oldMap: PersistentMap<K, V>
        var putResult: V?
        do {
            // The map and its count are read together under the lock, so the count matches the map
            // the builder starts from.
            synchronized(Trace2.lock) {
                val stateRecord = firstRecord as StateMapStateRecord<K, V>
                val current = currentRecord(stateRecord) as StateMapStateRecord<K, V>
                oldMap = current.map
                modificationCount = current.modificationCount
            }
            val builder = oldMap.builder()
            val putResult2 = (builder as PersistentHashMapBuilder<K, V>).put(key, value)
            putResult = putResult2
            val build = builder.build()
            // An unchanged result, such as putting the value a key already has, ends the loop
            // without any write or notification; `putResult` still holds the builder's return
            // value.
            if (build == oldMap) {
                break
            }
            val stateRecord2 = firstRecord as StateMapStateRecord<K, V>
            var updated = false
            val snapshot = synchronized(snapshotLock) {
                val current = currentSnapshot()
                // Example: this attempt read count 4, and another writer committed in between,
                // raising it to 5. `trySetValue` then sees 5 ≠ 4 and returns false, so the loop
                // re-reads and rebuilds on the newer map.
                updated = trySetValue(
                    stateMap = this,
                    stateMapStateRecord = writableRecord(stateRecord2, this, current),
                    oldModificationCount = modificationCount,
                    newMap = build,
                )
                current
            }
            notifyWrite(snapshot, this)
        } while (!updated)
        // The value returned is the builder's result from the final attempt.
        return putResult
    }

    override fun putAll(from: Map<out K, V>) {
        var modificationCount: Int
        var oldMap: PersistentMap<K, V>
        do {
            synchronized(Trace2.lock) {
                val stateRecord = firstRecord as StateMapStateRecord<K, V>
                val current = currentRecord(stateRecord) as StateMapStateRecord<K, V>
                oldMap = current.map
                modificationCount = current.modificationCount
            }
            val builder = oldMap.builder()
            (builder as PersistentHashMapBuilder<K, V>).putAll(from)
            val build = builder.build()
            // Putting an empty map, or entries already present with equal values, produces an
            // equal map and exits with no write.
            if (build == oldMap) {
                break
            }
            val stateRecord2 = firstRecord as StateMapStateRecord<K, V>
            var updated = false
            val snapshot = synchronized(snapshotLock) {
                val current = currentSnapshot()
                updated = trySetValue(
                    stateMap = this,
                    stateMapStateRecord = writableRecord(stateRecord2, this, current),
                    oldModificationCount = modificationCount,
                    newMap = build,
                )
                current
            }
            notifyWrite(snapshot, this)
        } while (!updated)
    }

    override fun remove(key: K): V? {
        var modificationCount: Int
        var oldMap: PersistentMap<K, V>
        var removeResult: V?
        do {
            synchronized(Trace2.lock) {
                val stateRecord = firstRecord as StateMapStateRecord<K, V>
                val current = currentRecord(stateRecord) as StateMapStateRecord<K, V>
                oldMap = current.map
                modificationCount = current.modificationCount
            }
            val builder = oldMap.builder()
            val removeResult2 = builder.remove(key)
            removeResult = removeResult2
            val build = builder.build()
            // Removing a key that is absent leaves the map equal to the old one, so the loop exits
            // without a write.
            if (build == oldMap) {
                break
            }
            val stateRecord2 = firstRecord as StateMapStateRecord<K, V>
            var updated = false
            val snapshot = synchronized(snapshotLock) {
                val current = currentSnapshot()
                updated = trySetValue(
                    stateMap = this,
                    stateMapStateRecord = writableRecord(stateRecord2, this, current),
                    oldModificationCount = modificationCount,
                    newMap = build,
                )
                current
            }
            notifyWrite(snapshot, this)
        } while (!updated)
        // The value returned is the builder's result from the last attempt made.
        return removeResult
    }

    /**
     * Every read method and the size property go through this, so reads see the record visible to
     * the current snapshot.
     */
    fun readable(): StateMapStateRecord<K, V> {
        return readableRecord(
            stateRecord = firstRecord as StateMapStateRecord<K, V>,
            stateObject = this,
        )
    }

    override fun toString(): String {
        val stateRecord = firstRecord as StateMapStateRecord<K, V>
        val value = currentRecord(stateRecord)
        // The text shows the current record's map followed by the identity hash code.
        return "SnapshotStateMap(value=" + (value as StateMapStateRecord<K, V>).map + ")@" + hashCode()
    }

    companion object {
        // Stores the new map only if nobody changed the record since it was read.
        @JvmStatic
        fun <K, V> trySetValue(
            stateMap: SnapshotStateMap<K, V>,
            stateMapStateRecord: StateMapStateRecord<K, V>,
            oldModificationCount: Int,
            newMap: PersistentMap<K, V>
        ): Boolean {
            var removeResult2 = false
            synchronized(Trace2.lock) {
                // The count check and the map store happen under the same lock, so a writer
                // holding a stale count cannot overwrite a newer map; a successful store raises
                // the count by one.
                val currentModifications = stateMapStateRecord.modificationCount
                if (currentModifications == oldModificationCount) {
                    stateMapStateRecord.map = newMap
                    removeResult2 = true
                    stateMapStateRecord.modificationCount = currentModifications + 1
                }
            }
            return removeResult2
        }

        @JvmStatic
        fun <K, V> invalidateRecord(stateMapStateRecord: StateMapStateRecord<K, V>) {
            val empty = PersistentHashMap.EMPTY
            synchronized(Trace2.lock) {
                stateMapStateRecord.map = empty
                stateMapStateRecord.modificationCount += 1
            }
        }
    }
}
