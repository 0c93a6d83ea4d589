/*
 * A section of shown items plus how many hidden ones were left out.
 */
package achievement

import kotlinx.collections.immutable.ImmutableList

data class NotAcquiredSection(
    val items: ImmutableList<Item>,
    val hiddenItemCount: Int
) : AchievementSection()
