/*
 * Serves three separate uses through two untyped fields. The no-argument constructor fills both
 * fields with n2.c_2 trackers, which addPosition feeds. The (offset, ce.d_2) constructor pairs an
 * h8.e_2 cache, built from this object and offset, with a fallback that put uses. The Parcel
 * constructor reads a length-prefixed byte array, a non-null string and a long, in that order.
 * Methods cast the fields to the types their constructor set, so calling one on an object built
 * another way throws ClassCastException.
 */
package remoteviews

import android.os.Parcel

class TrackPair {
    @JvmField val firstField: Any?
    @JvmField var secondField: Any? = null
    @JvmField var offset: Long = 0L

    constructor(firstField: String?) {
        this.firstField = firstField
    }

    /** Feeds the x and y halves of a packed position to the two trackers. */
    fun addPosition(timeMillis: Long, packedPosition: Long) {
        (firstField as n2.c_2).a(timeMillis, Float.fromBits((packedPosition shr 32).toInt()))
        (secondField as n2.c_2).a(timeMillis, Float.fromBits((packedPosition and 0xffffffffL).toInt()))
    }

    /** Stores the entry in the sized cache, or hands it on to [firstField] when it is larger than the cache's limit. */
    fun put(key: h8.a_2?, image: y7.j_2?, extras: Map<*, *>?, size: Long) {
        val cache = secondField as h8.e_2
        val maxSize = cache.b
        val entries = cache.a
        // Entries no larger than the cache's b are stored and counted in its running total c.
        // Larger ones are first removed from this cache and then handed to firstField's g.
        if (size <= maxSize) {
            val entry = h8.d_2(image, extras, size)
            val previous = entries.put(key, entry)
            val currentSize = cache.b()
            cache.c = cache.c(key, entry) + currentSize
            if (previous != null) {
                cache.c = cache.b() - cache.c(key, previous)
                cache.a(key, previous, entry)
            }
            cache.d(cache.b)
            return
        }
        val removed = entries.remove(key)
        if (removed != null) {
            cache.c = cache.b() - cache.c(key, removed)
            cache.a(key, removed, null)
        }
        (firstField as ce.d_2).g(key, image, extras, size)
    }

    constructor(offset: Long, firstField: ce.d_2?) {
        this.offset = offset
        this.firstField = firstField
        this.secondField = h8.e_2(this, offset)
    }

    constructor() {
        @Suppress("UNUSED_VARIABLE")
        val strategy = n2.b_2.Lsq2
        this.firstField = n2.c_2()
        this.secondField = n2.c_2()
    }

    constructor(parcel: Parcel) {
        val bytes = ByteArray(parcel.readInt())
        this.firstField = bytes
        parcel.readByteArray(bytes)
        // The !! throws when the parcel holds a null string.
        this.secondField = parcel.readString()!!
        this.offset = parcel.readLong()
    }
}
