package ba

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object ListUtils {
    /** A read-only copy of [list]. */
    fun <T> toReadOnly(list: List<T>): ImmutableList<T> = list.toImmutableList()
}
