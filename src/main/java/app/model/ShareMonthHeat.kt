/*
 * Pairs a month label with its immutable heat entries; HeatMonth aliases it.
 */
package app.model

import kotlinx.collections.immutable.ImmutableList

data class ShareMonthHeat(
    val month: String,
    val heatData: ImmutableList<HeatModel>,
)

typealias HeatMonth = ShareMonthHeat
