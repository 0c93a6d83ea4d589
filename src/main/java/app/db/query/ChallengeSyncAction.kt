/*
 * Wraps one call to updateTaskRecord on the task DAO and keeps its arguments from construction, so
 * each later invoke runs that call again with them.
 */
package app.db.query

import app.model.ByDaySpan
import app.sync.dao.updateTaskRecord
import java.util.UUID

class ChallengeSyncAction(private val dao: TaskDaoImpl, private val characterId: UUID, private val timestamp: Long, private val request: ByDaySpan, private val maxCount:Long?){
    suspend operator fun invoke() {
        dao.updateTaskRecord(characterId, timestamp, request, maxCount)
    }
}
