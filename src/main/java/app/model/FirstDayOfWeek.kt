package app.model

import kotlinx.serialization.Serializable

/** The day a week starts on in the calendars; [value] (also read as [code]) is what the settings store. */
@Serializable
enum class FirstDayOfWeek(@JvmField val value: Int) {
    FollowSystem(0),
    Sunday(1),
    Monday(2);

    val code: Int get() = value
}
