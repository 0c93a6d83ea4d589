/*
 * Nullable previous and next keys stored against a repo id.
 */
package app.data.entity

data class TorriViaRankingRemoteKeysEntity(
    val repoId: Long,
    val prevKey: Int?,
    val nextKey: Int?
)
