package app.taskdetail

import kotlinx.collections.immutable.ImmutableList

/** A cell of a task's month calendar: a weekday heading, a blank before the first day, or a day ([DayItem]). */
abstract class ItemBase

data class WeekDayItem(val title: String) : ItemBase()

object EmptyDayItem : ItemBase()

/** The month's short title and its cells in rows of seven: the weekday headings, blanks, then the days. */
data class MonthCalendar(val title: String, val items: ImmutableList<ItemBase>)
