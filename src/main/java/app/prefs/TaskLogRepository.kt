/*
 * Wraps the task-log DAOs of AppDataBase. The read flows map each TaskLogEntity row to a
 * TaskLogModel, the sync read maps rows to TaskLogDTO, and the suspend helpers insert logs, count
 * them, delete them and find the longest run of consecutive check-in days. Most calls go through
 * acquiredChallengeDao by way of the taskLogDao getter. The sync read uses taskLogSyncDao and the
 * ranged count uses taskLogDao(). The repository keeps no mutable state of its own, so the flows
 * only re-emit what the DAO emits.
 */
package app.prefs

import androidx.room.util.performSuspending
import app.data.entity.TaskLogEntity
import app.db.query.TaskQueries2
import app.model.TaskLogModel
import app.remote.model.TaskLogDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import studio.melsaro.data.repository.local.AppDataBase
import java.util.UUID

class TaskLogRepository(
    private val appDataBase: AppDataBase
) {

    /** The database, for the use cases that run their own queries on its DAOs. */
    val database: AppDataBase get() = appDataBase

    /**
     * This is a getter, so every use asks the database for acquiredChallengeDao again.
     */
    private val taskLogDao
        get() = appDataBase.acquiredChallengeDao()

    /**
     * Built once, when the repository is created. Each list the DAO emits is mapped row by row,
     * and the entity's checkInDate becomes completeTaskForDate.
     */
    val allTaskLogs: Flow<List<TaskLogModel>> = taskLogDao.getAllTaskLogs().map { list ->
        list.map { log ->
            TaskLogModel(
                id = log.id,
                taskId = log.taskId,
                logType = log.logType,
                createTime = log.createTime,
                isVerified = log.isVerified,
                completeTaskForDate = log.checkInDate,
                checkInCount = log.checkInCount,
                lastSyncTime = log.lastSyncTime,
                characterId = log.characterId
            )
        }
    }

    suspend fun insertTaskLog(taskLog: TaskLogModel): TaskLogModel {
        // A fresh random id replaces whatever id the caller's model carries. The copy puts it into
        // the stored entity, and the returned model carries it too, so callers must use the
        // returned model to refer to the new row.
        val taskLogId = java.util.UUID.randomUUID()
        val taskLogEntity = TaskLogEntity(
            id = taskLog.id,
            taskId = taskLog.taskId,
            logType = taskLog.logType,
            createTime = taskLog.createTime,
            isVerified = taskLog.isVerified,
            checkInDate = taskLog.completeTaskForDate,
            checkInCount = taskLog.checkInCount,
            lastSyncTime = taskLog.lastSyncTime,
            false,
            characterId = taskLog.characterId
        ).copy(
            id = taskLogId
        )


        taskLogDao.insertWeekDaysAndTaskLog(
            entity = taskLogEntity
        )

        // Return the given model with the generated id
        return taskLog.copy(
            id = taskLogId,
        )
    }

    /**
     * Emits the character's logs from the DAO's timestamp query starting at startTime, mapped the
     * same way as allTaskLogs.
     */
    fun getTaskLogsFlowSince(characterId: String, startTime: kotlin.time.Instant): Flow<List<TaskLogModel>> {
        return taskLogDao.getTaskLogsFlowAfterTimestamp(
            characterId = characterId,
            startTimestamp = startTime
        ).map { list ->
            list.map { log ->
                TaskLogModel(
                    id = log.id,
                    taskId = log.taskId,
                    logType = log.logType,
                    createTime = log.createTime,
                    isVerified = log.isVerified,
                    completeTaskForDate = log.checkInDate,
                    checkInCount = log.checkInCount,
                    lastSyncTime = log.lastSyncTime,
                    characterId = log.characterId
                )
            }
        }
    }

    /**
     * Fetches the task logs of a character and maps them to DTOs.
     * [presetTaskId] only decides which of the two queries is used.
     *
     * @return A list of TaskLogDTO objects.
     */
    suspend fun getTaskLogs(presetTaskId: Long?, characterId : String): List<TaskLogDTO> {
        val logs = if (presetTaskId != null) {
            appDataBase.taskLogSyncDao().getTaskLogsForTaskId(
                characterId,
            )
        } else {
            appDataBase.taskLogSyncDao().getAllTaskLogsSorted(
                characterId,
            )
        }
        // Copies every field into TaskLogDTO; unlike the model flows, checkInDate keeps its name
        // here.
        return logs.map { log ->
            TaskLogDTO(
                id = log.id,
                taskId = log.taskId,
                logType = log.logType,
                createTime = log.createTime,
                isVerified = log.isVerified,
                checkInDate = log.checkInDate,
                checkInCount = log.checkInCount,
                lastSyncTime = log.lastSyncTime,
                characterId = log.characterId,
            )
        }
    }

    suspend fun hasLogOnDate(taskId: UUID, date: LocalDate): Boolean {
        // True when the DAO counts at least one log of the task on that date.
        return taskLogDao.getLogCountForDate(taskId,date) > 0
    }


    /**
     * How many days the task was checked in on: within [where], or on any day when [where] is null;
     * callers compare it to a target or to zero.
     */
    suspend fun clearLogs(taskId: UUID, where: ClosedRange<LocalDate>?): Int = if (where == null) {
        val db = appDataBase.acquiredChallengeDao().db
        // Without a range, the count runs the TaskQueries2 block through Room's performSuspending
        // on the DAO's database, and the result is cast to Int.
        performSuspending(db, true, false, TaskQueries2(null, taskId, 16)) as Int
    } else {
        // With a range, the result is the number of entries getCheckInDateList returns from start
        // through endInclusive.
        appDataBase.taskLogDao().getCheckInDateList(where.start, where.endInclusive, taskId).size
    }

    suspend fun getLongestStreak(taskId: UUID): Long {
        val logs = taskLogDao.getAllLogDatesForTask(taskId).toList()
        return calculateLongestStreak(logs)
    }



    /**
     * With no range, every log of taskId is deleted through the overload without dates. Otherwise
     * both ends of the range are passed as startDate and endDate. A null taskId is passed on
     * unchanged.
     */
    suspend fun deleteTaskLogs(taskId: UUID?, dateRange : ClosedRange<LocalDate>?) = if (dateRange == null){
        taskLogDao.deleteLogs(taskId)
    }else{
        taskLogDao.deleteLogs(taskId, startDate = dateRange.start, endDate = dateRange.endInclusive)
    }




    /**
     * Sorts the dates, then walks neighbouring pairs, growing the current run while each date is
     * the day after the previous one and recording the longest run whenever a run breaks. The last
     * run is compared once more after the loop. Example: days 3, 1, 2 and 5 of one month sort to
     * 1, 2, 3, 5; the runs are 3 and 1, so the result is 3.
     */
    private fun calculateLongestStreak(logs: List<LocalDate>): Long {
        // An empty list gives 0, and any non-empty list gives at least 1.
        if (logs.isEmpty()) return 0L

        // Sort dates to ensure chronological order
        val sortedDates = logs.sorted()

        var maxStreak = 1L
        var currentStreak = 1L

        for (i in 1 until sortedDates.size) {
            val prevDate = sortedDates[i - 1]
            val currDate = sortedDates[i]

            // Check if dates are consecutive
            val plusOneDay = prevDate.plus(1, DateTimeUnit.DAY)
            val minusOneDay = prevDate.minus(1, DateTimeUnit.DAY)

            // A repeated date matches neither neighbour test, so it ends the current run and
            // starts a new one at 1.
            if (currDate == plusOneDay || currDate == minusOneDay) {
                currentStreak++
            } else {
                // Streak broken
                maxStreak = maxOf(maxStreak, currentStreak)
                currentStreak = 1
            }
        }

        // Final check to capture the streak that ends at the end of the list
        return maxOf(maxStreak, currentStreak)
    }

    fun observeLogsBetween(
        characterId: String,
        startTime: LocalDate,
        endTime: LocalDate
    ): Flow<List<TaskLogEntity>> {
        // Passes the DAO's entities through as they are, unlike the other flows, which map to
        // TaskLogModel.
        return appDataBase.acquiredChallengeDao().getLogsBetweenFlow(
            startDate = startTime,
            endDate = endTime,
            characterId = characterId
        )
    }

    fun observeLogsOnDate(
        characterId: String,
        date : LocalDate
    ): Flow<List<TaskLogModel>> {
        // Live list of the character's logs for a single day, mapped like allTaskLogs.
        return appDataBase.acquiredChallengeDao().observeLogsOnDate(
            characterId = characterId,
            date = date
        ).map { entities ->
            entities.map { log ->
                TaskLogModel(
                    id = log.id,
                    taskId = log.taskId,
                    logType = log.logType,
                    createTime = log.createTime,
                    isVerified = log.isVerified,
                    completeTaskForDate = log.checkInDate,
                    checkInCount = log.checkInCount,
                    lastSyncTime = log.lastSyncTime,
                    characterId = log.characterId
                )
            }
        }
    }

}
