package app.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 正在進行的挑戰
 * @param challengeId 挑戰ID
 * @param year 年分
 * @param month 月份
 **/
@Serializable
@SerialName("studio.melsaro.data.repository.remote.model.OnGoingTorriViaResponse")
data class OnGoingTorriViaResponse(
    val challengeId: Long?,
    val year: Int,
    val month: Int
)
