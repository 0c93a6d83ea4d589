package app.ranking

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.model.TorriViaRanking

/** One row of the ranking board: an entry or the divider under the first place. */
sealed interface RankingListItem {
    val key: String
}

/** A ranking entry; its bar is the share of the boss's health its damage took. */
data class RankingEntry(val bossHealth: Long, val ranking: TorriViaRanking) : RankingListItem {
    override val key: String get() = "entry_${ranking.id}"

    val progress: Float
        get() = if (bossHealth <= 0L) 0f else (ranking.totalDamage.toFloat() / bossHealth).coerceAtMost(1f)
}

/** The divider between the first place and the entries ranked below it. */
data class RankingDivider(val previousId: Long, val nextId: Long) : RankingListItem {
    override val key: String get() = "divider_${previousId}_$nextId"
}

typealias RankingSeparator = RankingDivider

/** The ranking as board rows, with the divider placed as BossStateLoader places it. */
fun PagingData<TorriViaRanking>.toListItems(bossHealth: Long): PagingData<RankingListItem> =
    map<TorriViaRanking, RankingListItem> { RankingEntry(bossHealth, it) }
        .insertSeparators { before, after ->
            if (before is RankingEntry && after is RankingEntry &&
                before.ranking.ranking == 1L && after.ranking.ranking > 1L
            ) RankingDivider(before.ranking.id, after.ranking.id) else null
        }
