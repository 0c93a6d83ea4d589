/*
 * Builds a one-off snapshot of the home screen state. It takes the days since the stored start
 * time, a heat grid of months from the completion history, the current user's task log count, the
 * progress count and up to five recent-record slots. Each flow is read once with first(), so later
 * emissions are not picked up. The caller's character and loading flag pass unchanged into
 * HomeStateCompletion.
 */
package app.flow5

import app.model.GameCharacter
import app.model.HeatModel
import app.model.HeatMonth
import app.slots.EmptySlot
import app.slots.RecordSlot
import app.slots.Slot
import app.melsaro.util.DateUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone
import share.HomeStateCompletion

/**
 * Builds the home state from the owner's repositories and use cases.
 */
class HomeStateLoader(
    private val owner: HomeViewModel
) {
    suspend fun load(character: GameCharacter, isLoading: Boolean): HomeStateCompletion {
        // Without a stored start time the day count is 0, so getStartTime is only read when one
        // exists.
        val daysSinceStart = if (owner.appSettingRepository.hasStartTime()) {
            DateUtils.daysSince(owner.appSettingRepository.getStartTime(), TimeZone.currentSystemDefault())
        } else {
            0
        }

        // One heat row per month, padded to the longest month
        val heatMap = owner.getCompletionHistory().first()?.let { months ->
            val maxDays = months.maxOfOrNull { it.days.size } ?: 0
            // Every row gets maxDays cells. Shorter months get HeatModel.Empty for the indexes
            // they lack, so months of 28 and 31 days both give rows of 31, and the shorter row
            // ends in three Empty cells.
            months.map { month ->
                val days = (0 until maxDays).map { index ->
                    val day = month.days.getOrNull(index)
                    if (day != null) {
                        val count = day.count
                        // Counts fall into five levels: 0, 1, 2, then 3 to 4, then 5 or more. A
                        // count of 3 gives HeatModel(3), and a count of 7 gives HeatModel(4).
                        when {
                            count == 0 -> HeatModel(0)
                            count == 1 -> HeatModel(1)
                            count == 2 -> HeatModel(2)
                            count in 3..4 -> HeatModel(3)
                            else -> HeatModel(4)
                        }
                    } else {
                        HeatModel.Empty
                    }
                }
                HeatMonth(month.month, days.toImmutableList())
            }.toImmutableList()
        } ?: persistentListOf()

        val userId = owner.getUserId().first() ?: ""
        val logCount = owner.taskLogRepository.database.taskLogDao().count(userId)

        val progressCount = owner.getProgressCount().first() ?: 0

        // Up to five recent records, filled up with empty slots
        val slots = owner.getRecentRecords().first()?.let { records ->
            var recordSlots: List<Slot> = records.take(5).map { record -> RecordSlot(record.type, record.count) }
            // Two records give two RecordSlots followed by three EmptySlots. A null result skips
            // this step and yields an empty list instead of five empty slots.
            if (recordSlots.size < 5) {
                val padded = recordSlots.toMutableList()
                repeat(5 - recordSlots.size) {
                    padded.add(EmptySlot)
                }
                recordSlots = padded
            }
            recordSlots.toImmutableList()
        } ?: persistentListOf()

        return HomeStateCompletion(
            character,
            logCount,
            daysSinceStart,
            progressCount,
            heatMap,
            slots,
            isLoading
        )
    }
}
