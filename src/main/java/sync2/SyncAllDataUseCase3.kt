/*
 * Runs one full data sync for a background worker. It checks the user's tokens, pulls and then
 * pushes data under a shared lock, refreshes a ranking when either step reports participation
 * data, and runs settlement. Status moves from null to Syncing, then to Success or Failed. A
 * timestamp mismatch triggers one immediate repeat, and the outcome becomes a WorkManager result.
 */
package sync2

import androidx.work.ListenableWorker
import app.network.SyncTimeNotEqualException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import logging.Logger2
import ranking.UpdateTopNRankingDataUseCase
import app.prefs.AppPreferences
import repository.UserRepository
import app.helper.SurvivalSettlementUseCase
import app.helper.getLastSettlementTime

class SyncAllDataUseCase3(
    val pullTaskUseCase: PullAllDataUseCase,
    val pushTaskUseCase: PushAllDataUseCase,
    val userRepository: UserRepository,
    val updateTopNRankingDataUseCase: UpdateTopNRankingDataUseCase,
    val survivalSettlementUseCase: SurvivalSettlementUseCase,
    val appSettingRepository: AppPreferences,
) {

    /**
     * Null until the first call passes the token check, and never reset, so it keeps the last
     * outcome between runs.
     */
    val _syncStatus = MutableStateFlow<SyncStatus?>(null)
    val syncStatusFlow = _syncStatus.asStateFlow()

    suspend fun syncAll(mode: String): ListenableWorker.Result {
        // Returns before any status or log change, so observers keep the previous status and no
        // end line is logged.
        if (!userRepository.hasValidTokens()) return ListenableWorker.Result.Failure()

        _syncStatus.value = SyncStatus.Syncing
        Logger2.info("----------- 同步任务开始($mode) -----------", "SyncAllDataUseCase")
        try {
            try {
                syncWithSettlement()
            } catch (_: SyncTimeNotEqualException) {
                Logger2.error("时间戳不一致导致的同步失败, 马上重新同步一次 ----------", "SyncAllDataUseCase")
                // Only a single repeat: a second timestamp mismatch, or any other error here, ends
                // in Retry.
                try {
                    syncWithSettlement()
                } catch (e: Exception) {
                    e.printStackTrace()
                    _syncStatus.value = SyncStatus.Failed
                    // Cancellation still marks Failed but is rethrown, so the coroutine stops
                    // instead of WorkManager being asked to retry.
                    if (e is CancellationException) throw e
                    Logger2.error("数据同步失败,需要重试 ------", "SyncAllDataUseCase")
                    return ListenableWorker.Result.Retry()
                }
            } catch (e: Exception) {
                // Catches only non-timestamp errors from the first attempt; errors from the repeat
                // are handled by the inner catch.
                _syncStatus.value = SyncStatus.Failed
                if (e is CancellationException) throw e
                e.printStackTrace()
                Logger2.error("数据同步失败, 需要重试  ------", "SyncAllDataUseCase")
                return ListenableWorker.Result.Retry()
            }
            _syncStatus.value = SyncStatus.Success
            return ListenableWorker.Result.Success()
        } finally {
            Logger2.info("----------- 同步任务结束 -----------", "SyncAllDataUseCase")
        }
    }

    suspend fun syncWithSettlement() {
        var hasTorriViaDataUpdate = false
        // Pull and push run under the shared sync lock
        syncMutex.withLock {
            val pullAllDataResponse = pullTaskUseCase.execute()
            if (pullAllDataResponse?.torriViaParticipations?.isNotEmpty() == true) {
                hasTorriViaDataUpdate = true
            }

            val pushAllDataResponse = pushTaskUseCase.syncAllData()
            if (pushAllDataResponse?.torriViaParticipationIds?.isNotEmpty() == true) {
                hasTorriViaDataUpdate = true
            }
        }
        // Runs after the lock is released, and only when the pull returned participations or the
        // push returned participation ids.
        if (hasTorriViaDataUpdate) {
            updateTopNRankingDataUseCase.syncTorriViaRanking()
        }

        val currentTime = Clock.System.now().toEpochMilliseconds()
        val lastRateDialogShowTime = appSettingRepository.getLastSettlementTime()
        val isSurvivalModeEnabled = appSettingRepository.isEnableSurvivalMode()
        survivalSettlementUseCase.settle(isSurvivalModeEnabled, currentTime, lastRateDialogShowTime, false)
    }

}
