package app.remote.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class OrderRequest(
    @Required val timesOfUsed: Long = 0L,
    @Required val daysOfUsed: Long = 0L,
    val appVersion: String,
    val productId: Int,
    val installChannel: String,
) {
    /** The order as the app places it: times and days of use stay 0. */
    constructor(appVersion: String, productId: Int, installChannel: String) :
        this(0L, 0L, appVersion, productId, installChannel)
}
