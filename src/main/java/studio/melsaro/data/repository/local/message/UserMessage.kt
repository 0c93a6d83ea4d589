/*
 * Holds a user's id, name, VIP type, subscription time and token fields as one protobuf record;
 * every field defaults to null, so absent fields decode as null.
 */
package studio.melsaro.data.repository.local.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber
import app.model.VipType
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
@Serializable
data class UserMessage(
    @ProtoNumber(1)
    val id: Long? = null,
    @ProtoNumber(2)
    val username: String? = null,
    @ProtoNumber(3)
    val vipType: VipType? = null,
    @ProtoNumber(4)
    val subscriptionTime: Instant? = null,
    @ProtoNumber(5)
    val expiredTime: Long? = null,
    @ProtoNumber(6)
    val accessToken: String? = null,
    @ProtoNumber(7)
    val refreshToken: String? = null,
    @ProtoNumber(8)
    val scope: String? = null,
)
