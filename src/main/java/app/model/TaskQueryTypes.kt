package app.model

/** The task column types under the names app.db.query.TaskQueries2 reads them by. */
typealias RepeatRule = TaskFrequency
typealias StreakRule = TaskClearCondition
typealias TaskFlag = TaskType
typealias TaskPriority = TaskDifficulty
typealias TaskState = TaskStatus
