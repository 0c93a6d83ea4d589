/*
 * Builds the level-up screen state for the current character. It loads the character's task logs,
 * looks up each log's task type, and turns the share of each type into a six-point stat split that
 * is stored on the character. It then marks the loaded logs as verified and modified in one bulk
 * UPDATE and returns the split. Each step suspends on Room's database helpers, and the stats are
 * written before the logs are updated.
 */
package app.helper

import app.db.query.BulkTaskLogStatement
import app.db.query.DatabaseAction
import app.db.query.TaskQueries2
import app.model.TaskLogIdAndTaskId
import app.model.TaskType
import app.prefs.CharacterRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.usecase.GetCharacterIdFlowUseCase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.first
import studio.melsaro.data.model.LeveUpScreenState

class LevelUpScreenStateLoader(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao,
    private val characterRepository: CharacterRepository,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {
    suspend fun loadLevelUpScreenState(
        level: Int,
        experience: Int,
    ) = run {
        // A null character id is replaced rather than ending the load early.
        val characterId = getCharacterIdFlowUseCase.repository.characterIdFlow.first() ?: ""

        val taskLogDao = taskLogRepository.database.taskLogDao()
        @Suppress("UNCHECKED_CAST")
        val taskLogs =
            performSuspending(
                taskLogDao.db,
                true,
                false,
                DatabaseAction(8, characterId, taskLogDao),
            ) as List<TaskLogIdAndTaskId>

        // Logs whose type lookup returns null are dropped here but still count in total below, so
        // the three allocations can add up to less than six.
        val taskTypePairs =
            taskLogs
                .mapNotNull {
                    val taskDao = taskRepository.database.taskDao()
                    val taskType =
                        performSuspending(
                            taskDao.db,
                            true,
                            false,
                            TaskQueries2(taskDao, it.taskId, 13),
                        ) as TaskType?
                    if (taskType != null) Pair(taskType, it) else null
                }.groupBy { it.first }

        val strength = taskTypePairs[TaskType.Strength]?.size ?: 0
        val agility = taskTypePairs[TaskType.Agility]?.size ?: 0
        val intelligence = taskTypePairs[TaskType.Intelligence]?.size ?: 0
        // For 10 logs with 5 Strength, 3 Agility and 2 Intelligence, the allocations come to 3.0,
        // 1.8 and 1.2.
        val total = taskLogs.size

        // Six points are split by the share of each task type; nothing is allotted without logs
        val strengthAlloc = if (total > 0) strength.toFloat() / total * 6 else 0f
        val agilityAlloc = if (total > 0) agility.toFloat() / total * 6 else 0f
        val intelligenceAlloc = if (total > 0) intelligence.toFloat() / total * 6 else 0f

        characterRepository.updateStats(
            strength = strengthAlloc,
            agility = agilityAlloc,
            intelligence = intelligenceAlloc,
        )

        val ids = ArrayList<Any>(taskLogs.map { it.id })
        val updateDao = taskLogRepository.database.taskLogDao()
        // One placeholder is appended per id, and the ids are bound in the same order as the log
        // list.
        val sql =
            StringBuilder()
                .append("UPDATE TASKLOGENTITY SET isVerified = 1, isModified = 1 WHERE id IN (")
                .also { appendPlaceholders(it, ids.size) }
                .append(")")
                .toString()
        performSuspending(updateDao.db, false, true, BulkTaskLogStatement(sql, ids, updateDao))
        // The returned state carries the same allocations that were just stored on the character.
        LeveUpScreenState(
            fromLevel = level,
            toLevel = experience,
            strength = strengthAlloc,
            intelligence = intelligenceAlloc,
            agility = agilityAlloc,
        )
    }
}
