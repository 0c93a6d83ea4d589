/*
 * Turns a flat list of per-day completed-task records into a month item with one entry per
 * calendar day and a localized short month title.
 */
package app.account

import app.locale.LocaleHelper
import app.model.CompleteTaskForDayDayItem
import app.model.CompleteTaskForDayMonthItem
import app.model.CompleteTaskInfoForDay
import app.usecase.FormatMonthUseCase
import app.melsaro.util.DateUtils
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import studio.galvelio.melsaro.R

class MonthCalendarBuilder(private val formatMonthUseCase: FormatMonthUseCase) {
    fun buildMonthSection(items: List<CompleteTaskInfoForDay>, year: Int, month: Int): CompleteTaskForDayMonthItem {
        val monthDateRange = DateUtils.monthDateRangeForYearMonth(year, month)
        val monthFirstDay = monthDateRange.first
        val monthLastDay = monthDateRange.last
        // Several records on the same date are grouped here and summed into that day's count
        // below.
        val localDateTaskMap: Map<LocalDate, List<CompleteTaskInfoForDay>> = items.groupBy {
            it.localDate
        }
        // For a 31-day month this is 30, so the range 0 until 31 below yields 31 days, including
        // the last one.
        val totalDays = (monthLastDay - monthFirstDay).days

        val daySummaryItems: List<CompleteTaskForDayDayItem> = (0 until totalDays + 1).map {
            val date = monthFirstDay.plus(it, DateTimeUnit.DAY)
            CompleteTaskForDayDayItem(
                times = localDateTaskMap[date]?.sumOf { it.completeTaskCount } ?: 0,
                localDate = date,
            )
        }
        // month is 1-based, so January reads index 0; month must lie in 1 to 12 or the lookup
        // throws.
        val title = LocaleHelper.getContextForLanguage(formatMonthUseCase.context).resources.getStringArray(R.array.month_short_title)[month - 1]
        val monthItem: CompleteTaskForDayMonthItem = CompleteTaskForDayMonthItem(
            monthFormatStr = title,
            data = daySummaryItems.toImmutableList(),
        )
        return monthItem
    }
}
