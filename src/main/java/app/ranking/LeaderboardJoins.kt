package app.ranking

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The boss tab's leaderboard draws the board's rows under these names.
typealias DividerItem = RankingDivider
typealias RankItem = RankingEntry

@Composable
fun RankItemRow(item: RankItem, modifier: Modifier) = RankingEntryRow(item, modifier)

@Composable
fun EmptyLeaderboard() = RankingPlaceholder()
