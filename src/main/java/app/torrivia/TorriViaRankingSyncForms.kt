package app.torrivia

import app.challenge.AppSettingSource

// TorriViaRankingSync reads the ongoing challenge's id as dataSource.ongoingChallengeId.
internal val AppSettingSource.dataSource: AppSettingSource get() = this

internal val AppSettingSource.ongoingChallengeId get() = getOngoingTorriViaIdFlow()

/** The untagged debug line (a null tag logs untagged); the int is the compiled call's defaults mask. */
internal fun logging.Logger2.d(s: String?, message: () -> String, mask: Int) {
    android.util.Log.d(s, message())
}
