package app.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name stays fixed even if this class is renamed or moved.
 */
@Serializable
@SerialName("studio.melsaro.data.repository.remote.model.AlipayPayResult")
data class AlipayPayResult(
    val resultStatus: String,
    val result: String,
    val memo: String
)
