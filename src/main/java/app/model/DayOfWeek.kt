/*
 * The seven weekdays, Monday first, serialized by entry name under the WeekDay serial name.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("studio.melsaro.data.model.WeekDay")
enum class DayOfWeek {
    Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;
}
