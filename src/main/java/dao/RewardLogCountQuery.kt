package dao

import androidx.sqlite.SQLiteConnection
import app.character.formatDate
import app.character.rewardTypeName
import app.model.RewardType
import kotlinx.datetime.LocalDate

/**
 * The perfect days among the dates: binds the day-complete reward type (as the reward log
 * stores it) to placeholder 1 and one date per placeholder from 2 on, and reads the count.
 * The DAO is not kept.
 */
class RewardLogCountQuery(
    private val sql: String,
    rewardLogDao: RewardLogDao,
    private val dates: List<LocalDate>,
) : (SQLiteConnection) -> Int {

    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, rewardTypeName(RewardType.CheckInAllTaskForDay))
            dates.forEachIndexed { index, date -> statement.bindText(index + 2, formatDate(date)) }
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
