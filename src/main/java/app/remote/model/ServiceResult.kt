package app.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's answer to the device clock check: the JSON names the result in its "type" key,
 * "OK" or "SystemTimeError".
 */
@Serializable
sealed class ServiceResult

@Serializable
@SerialName("OK")
data object Ok : ServiceResult()

@Serializable
@SerialName("SystemTimeError")
data object SystemTimeError : ServiceResult()

typealias ConfirmSystemTimeResponse = ServiceResult
