package app.helper

import java.net.ConnectException
import kotlin.coroutines.cancellation.CancellationException
import app.network.HttpClientManager
import app.prefs.ChallengeEventBus
import app.remote.model.Ok
import app.remote.model.SystemTimeError
import studio.galvelio.melsaro.R

/**
 * Utility class that asks the server whether the device's system clock is valid.
 *
 */
class ClockValidityChecker(
    private val httpClientManager: HttpClientManager,
    private val appEventRepository: ChallengeEventBus
) {
    /**
     * Performs the clock-validity check.
     *
     * @return `true` if the device time is valid, `false` otherwise.
     */
    suspend fun checkClockValidity(): Boolean {
        return try {
            // This `when` has no else branch, so a new result type will not compile until it is
            // handled here.
            httpClientManager.getSystemTimeStatus().let {
                when (it) {
                    Ok -> true
                    SystemTimeError -> {
                        appEventRepository.emitCount(R.string.system_time_is_not_valid)
                        false
                    }
                }
            }
        } catch (e: ConnectException) {
            appEventRepository.emitCount(R.string.network_not_reachable)
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception returns false without showing the user a message.
            false
        }
    }
}
