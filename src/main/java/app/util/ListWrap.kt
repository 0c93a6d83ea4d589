package app.util

import immutable.list.ItemList
import kotlinx.collections.immutable.toImmutableList

/** The list as the immutable list the widget states hold. */
fun <T> List<T>.wrap(): ItemList<T> = toImmutableList()
