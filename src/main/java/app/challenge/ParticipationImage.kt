package app.challenge

import androidx.room.util.performSuspending
import app.db.query.TaskQueries2
import app.prefs.TorriViaParticipationRepository
import java.util.UUID

/** The boss image path of the challenge task [taskUUID] is joined to (TaskQueries2 kind 3), or null. */
suspend fun TorriViaParticipationRepository.getImageNameByTaskUUID(taskUUID: UUID): String? =
    performSuspending(appDataBase, true, false, TaskQueries2(this, taskUUID, 3)) as String?
