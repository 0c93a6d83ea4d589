package app.collections.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList as kotlinxToImmutableList

/** kotlinx.collections.immutable's toImmutableList under the name the home screen imports. */
fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> = kotlinxToImmutableList()
