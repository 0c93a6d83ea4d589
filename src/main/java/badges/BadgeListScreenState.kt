/*
 * Wraps the persistent list of badge rows that the badge list screen shows.
 */
package badges

import kotlinx.collections.immutable.PersistentList

data class BadgeListScreenState(
    val data: PersistentList<BadgeListItem>
)
