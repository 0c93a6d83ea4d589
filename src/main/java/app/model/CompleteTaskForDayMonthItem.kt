package app.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Pairs a month label string with the day items of that month.
 */
data class CompleteTaskForDayMonthItem(
    val monthFormatStr: String,
    val data: ImmutableList<CompleteTaskForDayDayItem>
)
