package app.remote.model

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * 取得指定挑戰的排名結果
 * @param challengeId 挑戰ID
 * @param numberOfParticipants 總排名人數
 * @param ranking 用戶排名
 * @param refreshTime 排行榜更新時間
 * @param rankingList 排行榜
 **/
@Serializable
data class TorriViaRankingResponse(
    val challengeId: Long,
    val numberOfParticipants: Long?,
    val ranking: Long?,
    val refreshTime: Instant?,
    val rankingList: List<TorriViaRankingItem>
)
