package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Due on every day. Kotlin callers use it as a value, so it is an object.
 */
@Serializable
@SerialName("EveryDay")
object EveryDay : TaskFrequency()
