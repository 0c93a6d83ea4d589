package app.model

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Long,
    val vipType: VipType? = null,
    val subscriptionTime: Instant? = null,
    val expiredTime: Long? = null,
    val username: String? = null,
    val refreshToken: String? = null,
    val accessToken: String? = null,
    val scope: String? = null,
) {
    companion object {
        /**
         * Only the id of this instance is ever read, as the sentinel for isValid.
         */
        private val PLACEHOLDER = User(
            id = -1,
        )
    }

    /**
     * Any id other than -1 counts as valid; -1 is the placeholder id.
     */
    val isValid get() = id != PLACEHOLDER.id

    // True when an expiry time is set and it is either -1 (no end) or still in the future.
    val isExpired: Boolean
        get() {
            val expiredTime = expiredTime ?: return false
            return expiredTime == -1L || expiredTime > Clock.System.now().toEpochMilliseconds()
        }
}
