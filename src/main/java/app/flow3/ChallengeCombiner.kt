/*
 * Turns each date in sourceItems, in order, into a TaskDayItem through
 * TaskDayMapper.createTaskDay. Each call gets the shared items, that date's dayMap entries, the
 * week start converted by CommonUtils, and whether the date equals selectedDate.
 */
package app.flow3

import app.composeui.TaskDayItem
import app.misc.CommonUtils
import app.model.FirstDayOfWeek
import kotlinx.datetime.LocalDate

class ChallengeCombiner(
    private val sourceItems: ArrayList<LocalDate>,
    private val mapper: TaskDayMapper,
    private val selectedDate: LocalDate
) {

    suspend fun combine(
        items: List<Any>,
        dayMap: Map<LocalDate, List<Any>>,
        firstDay: FirstDayOfWeek
    ): List<TaskDayItem> {
        val locals = ArrayList<TaskDayItem>(sourceItems.size)

        for (d in sourceItems) {
            val result = mapper.createTaskDay(
                d,
                items,
                dayMap[d].orEmpty(),
                CommonUtils.toDayOfWeek(firstDay),
                d == selectedDate
            )
            locals.add(result)
        }

        return locals.toList()
    }
}
