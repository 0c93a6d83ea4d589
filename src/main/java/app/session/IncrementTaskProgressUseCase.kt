/*
 * Raises a task's check-in count by one above the count stored for the character taken from the
 * settings flow.
 */
package app.session

import app.model.ByDaySpan
import app.prefs.TaskDao
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.first
import java.util.UUID

class IncrementTaskProgressUseCase(
    private val taskRepository: TaskDao,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {
    suspend operator fun invoke(taskId: UUID, characterId: Long?) {
        // Reads only the first emitted character id.
        val refId = getCharacterIdFlowUseCase.appSettingRepository.characterIdFlow.first().orEmpty()
        val currentCount = taskRepository.getCountForCharacter(refId)
        // The lookup uses the settings id, but the write uses the `characterId` argument. It also
        // sets `ByDaySpan(-1)`, a span that the remaining-count calculation returns unchanged as
        // -1.
        taskRepository.database.taskQueries().incrementCheckInCharacterTaskCount(taskId, currentCount + 1, ByDaySpan(-1), characterId)
    }
}
