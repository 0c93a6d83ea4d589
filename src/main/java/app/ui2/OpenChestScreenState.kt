/*
 * Immutable snapshot of the open-chest screen: count, VIP flag and drawn items.
 */
package app.ui2

import app.model.BackpackModel
import kotlinx.collections.immutable.ImmutableList

data class OpenChestScreenState(
    val currentCount: Long?,
    val isVip: Boolean,
    val resultModel: ImmutableList<BackpackModel>,
)
