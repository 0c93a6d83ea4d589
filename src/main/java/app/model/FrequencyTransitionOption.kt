package app.model

/** The first day of the week under the name the date rules take it by. */
typealias FrequencyTransitionOption = FirstDayOfWeek
