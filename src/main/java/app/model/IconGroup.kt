package app.model

import kotlinx.collections.immutable.PersistentList

/**
 * The persistent list cannot be changed in place, so updates build a new group.
 */
data class IconGroup(
    val icons: PersistentList<ColorPickerState>,
)
