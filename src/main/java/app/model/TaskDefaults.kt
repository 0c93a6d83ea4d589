/*
 * Holds a template Task with empty text, Easy difficulty, Strength type, EveryDay frequency and
 * one check-in per day. DEFAULT is built once when the object initializes, so its random id and
 * createTime are shared by every use. Copies that need a distinct id or current time have to set
 * them.
 */
package app.model

import java.util.UUID
import kotlin.time.Clock

object TaskDefaults {
    val DEFAULT = Task(
        id = UUID.randomUUID(),
        title = "",
        subTitle = "",

        icon = "running",
        characterId = "",

        taskDifficulty = TaskDifficulty.Easy,
        taskType = TaskType.Strength,
        status = TaskStatus.Normal,
        notificationTime = null,
        sequence = 0L,
        createTime = Clock.System.now(),
        endTime = null,
        frequency = EveryDay,
        taskClearCondition = ByDaySpan(),
        checkInCountEveryDay = 1,
        lastSyncTime = null,
        torriViaId = null,
        bossImage = null,
    )
}
