package app.model

import kotlinx.collections.immutable.ImmutableList

/**
 * The list cannot be changed in place, so updates build a new group.
 */
data class IconGroup(
    val icons: ImmutableList<IconItem>,
)
