/*
 * Asks the server for the ongoing challenge, stores its id, and makes sure the challenge details
 * exist locally before marking the sync done. Errors are caught and logged rather than thrown;
 * only cancellation is rethrown.
 */
package app.helper

import app.challenge.SyncDependencies
import app.log.Logger2
import app.network.HttpClientManager
import app.prefs.AppPreferences
import app.prefs.TorriViaLoader
import app.prefs.ChallengeEventBus
import studio.galvelio.melsaro.R
import java.net.ConnectException
import java.util.concurrent.CancellationException

class RefreshTorriViaUseCase(
    private val httpClientManager: HttpClientManager,
    private val appSettingRepository: AppPreferences,
    private val appEventRepository: ChallengeEventBus,
    private val insertTorriViaUseCase: SyncDependencies,
    private val torriViaRepository: TorriViaLoader,
) {

    suspend fun refreshTorriVia() {
        try {
            val torriViaActivity =
                httpClientManager.getOngoingTorriVia()
            val torriViaId = torriViaActivity.challengeId
            // The id is stored before the null check, so a null id from the server is saved too.
            appSettingRepository.setOngoingTorriViaId(torriViaId)
            if (torriViaId != null) {
                ensureTorriVia(torriViaId)
                // Reached whenever ensureTorriVia returns normally, including its early return
                // when the server gives no detail.
                appSettingRepository.markTorriViaSynced()
            }
            Logger2.d { "最新的BOSS挑战活动信息:$torriViaActivity" }
        } catch (e: ConnectException) {
            appEventRepository.emitCount(R.string.network_not_reachable)
            e.printStackTrace()
            Logger2.error { "网络连接异常: ${e}" }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation is not swallowed here.
            if (e is CancellationException) throw e
            e.printStackTrace()
            Logger2.error { "从服务器获取了最新的BOSS挑战活动信息失败: ${e}" }
        }
    }


    suspend fun ensureTorriVia(torriViaId: Long) {
        val existed = torriViaRepository.existsTorriViaById(torriViaId)
        if (existed) {
            // 本地存在, 不必重新加载; 如果本地不存在但是服务器存在, 重新加载
            return
        }
        val torriViaPreset1 =
            httpClientManager.getTorriViaDetail(torriViaId)
                ?: return
        insertTorriViaUseCase.invoke(torriViaPreset1)
    }
}
