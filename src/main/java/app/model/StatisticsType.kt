package app.model

/** The periods the statistics screen groups check-ins by. */
enum class StatisticsType {
    ByWeek, ByMonth, ByYear, All;

    companion object {
        /** The screen opens on the current year's range. */
        val default = ByYear
    }
}
