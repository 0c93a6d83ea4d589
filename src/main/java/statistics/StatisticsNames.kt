package statistics

/** A task's row of the statistics (title, icon, one flag a day) and a month of the heat graph. */
typealias StatisticsTaskItem = app.ui.statistics.TaskStatisticUiModel
typealias CompleteTaskForDayMonthItem = app.model.CompleteTaskForDayMonthItem
