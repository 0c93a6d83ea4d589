package model

/** The statistics ranges and task statuses under the names the statistics use case imports. */
typealias StatisticsPeriod = app.model.StatisticsType
typealias TaskStatus = app.model.TaskStatus
