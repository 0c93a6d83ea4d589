package app.model

/** The All range's summary (months of the heat graph, perfect days, totals): the screen state holds it. */
typealias AllTimeSummary = app.ui.statistics.StatisticsScreenState
