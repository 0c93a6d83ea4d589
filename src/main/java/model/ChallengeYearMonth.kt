package model

/** The year and month of a challenge row, as TorriViaJoiner reads it. */
typealias ChallengeYearMonth = app.model.YearAndMonth
