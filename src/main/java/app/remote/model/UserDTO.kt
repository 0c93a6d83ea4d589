/*
 * Serializable user record: numeric id, nullable per-platform account ids, profile fields,
 * expiration and registration times, and optional VIP data; no property has a default value.
 */
package app.remote.model

import app.model.VipType
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class UserDTO(
    val id: Long,
    val alipayUserId: String?,
    val wechatUserId: String?,
    val huaweiUserId: String?,
    val appleUserId: String?,
    val wechatUnionId: String?,
    val nickname: String,
    val sex: Int,
    val headimgurl: String,
    val scope: String?,
    val expirationTime: Long,
    val registrationTime: Instant,
    val subscriptionStartTime: Instant?,
    val vipType: VipType?,
)
