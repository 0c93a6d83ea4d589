/*
 * Builds the starting task screen state: one tab for each of the seven days ending today, oldest
 * first. Only today's tab is selected. Every day starts with no tasks and a loading state, and
 * page 6 (today) is the current page.
 */
package app.composeui

import app.model.ItemLoadState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

object DefaultTaskScreenState {
    @OptIn(ExperimentalTime::class)
    val defaultState: TaskScreenState = run {
        // The state is computed once, when the object is first accessed, so its dates stay fixed
        // to that day even if the app runs past midnight.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        (6 downTo 0).map { i ->
            today.minus(i, DateTimeUnit.DAY)
        }.map { thatDay ->

            val dayOfWeek = thatDay.toDayOfWeek(TimeZone.currentSystemDefault())
            val isToday = (today == thatDay)

            WeekDayTabModel(
                dayOfWeek = dayOfWeek,
                date = thatDay,
                selected = isToday
            )
        }.toImmutableList().map {
            TaskDayItem(
                it,
                persistentListOf(),
                ItemLoadState.Loading
            )
        }.let {
            // Page 6 is the last index, which is today, because i = 6 produces the date six days
            // back at index 0 and i = 0 produces today at index 6.
            TaskScreenState(
                6,
                it.toImmutableList()
            )
        }
    }
}
