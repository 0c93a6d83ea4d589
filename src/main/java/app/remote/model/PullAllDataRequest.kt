/*
 * Serializable holder of a sync time, install id and flag; characterId has a default, so it may be
 * omitted.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
public data class PullAllDataRequest(
    public val latestSyncTime: Long?,
    public val installId: String,
    public val forceGetAllTorriViaData: Boolean,
    public val characterId: String = "",
)
