/*
 * Value read from HomeViewModel.uiState. When earlyBirdBanner is null, OverviewLoadCoroutine kind
 * 2 writes nothing.
 */
package app.flow2


data class OverviewScreenState(
    val completeTaskList: b_2,
    val isVip: Boolean,
    val overviewDataStatistics: OverviewDataStatistics,
    val earlyBirdBanner: EarlyBirdBanner?,
    val badgeList: b_2,
    val hideGameContent: Boolean,
    val showCheckMoreCompleteTaskButton: Boolean
)
