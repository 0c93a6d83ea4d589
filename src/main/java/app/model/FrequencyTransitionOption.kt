package app.model

// The first day of the week as a day: callers hand it FirstDayOfWeek.toDayOfWeek().
typealias FrequencyTransitionOption = DayOfWeek
