/*
 * Pairs a task clear condition with the instant it was created.
 */
package app.model

import kotlin.time.Instant

data class TaskClearConditionAndCreateTime(
    val taskClearCondition: TaskClearCondition,
    val createTime: Instant
)
