/*
 * The screen's current list of setting rows, held as an immutable list.
 */
package settings

import kotlinx.collections.immutable.ImmutableList

data class SettingScreenState(
    val data: ImmutableList<Label>
)
