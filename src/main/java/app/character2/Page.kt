package app.character2

import kotlinx.collections.immutable.ImmutableList

/**
 * One tab with its items and a starting index.
 */
data class Page(
    val tab: ParameterBinding,
    val data: ImmutableList<Item>,
    val initialIndex: Int
)
