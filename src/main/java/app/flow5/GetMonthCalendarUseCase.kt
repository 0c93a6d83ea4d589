/*
 * Builds one task's month grid as a flat list read in rows of seven. The first row holds localized
 * weekday headers starting on Sunday. Blank cells follow to align day 1, then one cell per day
 * that marks the selected date and whether the task was checked in. Trailing blanks fill the last
 * row. The localized short month name is returned with the cells.
 */
package app.flow5

import app.melsaro.util.DateUtils
import app.melsaro.util.ResourceProvider
import app.model.DayOfWeek
import app.prefs.TaskLogRepository
import app.taskdetail.DayItem
import app.taskdetail.EmptyDayItem
import app.taskdetail.MonthCalendar
import app.taskdetail.WeekDayItem
import app.util.toDayOfWeek
import java.util.UUID
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import studio.galvelio.melsaro.R

class GetMonthCalendarUseCase(
	private val taskLogRepository: TaskLogRepository,
	private val resourceProvider: ResourceProvider
) {

	/*
	 * 1. fetch task checkIn list for date
	 */
	suspend fun buildMonthCalendar(
		taskId: UUID,
		year: Int,
		month: Int,
		timeZone: TimeZone,
		selectedDate: LocalDate
	): MonthCalendar {
		val range = DateUtils.monthDateRangeForYearMonth(year, month)
		// A set makes each day's check-in lookup a hash test instead of a list scan.
		val checkInList =
			taskLogRepository.db.taskLogDao().getCheckInDateList(range.first, range.last, taskId).toSet()

		val week = listOf(
			DayOfWeek.Sunday,
			DayOfWeek.Monday,
			DayOfWeek.Tuesday,
			DayOfWeek.Wednesday,
			DayOfWeek.Thursday,
			DayOfWeek.Friday,
			DayOfWeek.Saturday,
		)

		val localizedWeeks = week.map {
			resourceProvider.getString2(it.localizedName)
		}.map {
			WeekDayItem(it)
		}

		val daysInMonth = (1..range.endInclusive.dayOfMonth).map {
			val date = LocalDate(year, month, it)
			DayItem(it, date == selectedDate, checkInList.contains(date))
		}

		// Blank cells before the first day of the month
		val currentMonthFirstDay = range.start.toDayOfWeek(timeZone)
		// An index of 2 gives 3 leading blanks, and an index of 6 gives none.
		val ignoredDayOfWeek = 0 until ((currentMonthFirstDay.index + 1) % 7)
		val allItem =
			localizedWeeks + ignoredDayOfWeek.map {
				EmptyDayItem
			} + daysInMonth
		// With 7 headers, 3 blanks and 31 days the list has 41 cells; 41 % 7 is 6, so 1 blank is
		// added to reach 42.
		val listOfDays = if (allItem.size % 7 != 0) {
			allItem + (0 until (7 - allItem.size % 7)).map { EmptyDayItem }
		} else allItem
		val listOfDaysSplit = listOfDays.toImmutableList()
		val title = resourceProvider.getStringArray(
			R.array.month_short_title
		)[month - 1]
		return MonthCalendar(title, listOfDaysSplit)
	}
}
