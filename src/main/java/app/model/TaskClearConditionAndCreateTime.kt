package app.model

import of.g_2

/**
 * Pairs a task's clear condition with the time it was created.
 */
data class TaskClearConditionAndCreateTime(
    val taskClearCondition: TaskClearCondition,
    val createTime: g_2
)
