package calendar

/** A calendar day, stored as its ISO text like the other check-in dates. */
typealias CalendarDate = kotlinx.datetime.LocalDate
