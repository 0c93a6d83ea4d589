package app.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** The list as the immutable list the widget states hold. */
fun <T> List<T>.wrap(): ImmutableList<T> = toImmutableList()
