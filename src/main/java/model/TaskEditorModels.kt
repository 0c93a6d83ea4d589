package model

/** The task models under the package the task editor and its frequency picker import them from. */
typealias TaskClearCondition = app.model.TaskClearCondition

typealias TaskFrequency = app.model.TaskFrequency
