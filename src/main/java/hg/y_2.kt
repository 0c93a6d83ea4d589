package hg

/** The time of day the task queries read a notification time as. */
typealias y_2 = kotlinx.datetime.LocalTime
