package app.model

/**
 * The range the statistics screen shows, in the order its selector lists them.
 */
enum class StatisticsType {
    ByWeek, ByMonth, ByYear, All;

    companion object {
        /** The statistics screen starts on this year's range. */
        val default: StatisticsType get() = ByYear
    }
}
