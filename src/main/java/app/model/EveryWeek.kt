/*
 * Serializable weekly frequency listing the weekdays it repeats on, only Monday by default.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("EveryWeek")
data class EveryWeek(
    val weekdays: Set<DayOfWeek> = setOf(DayOfWeek.Monday)
) : Frequency()
