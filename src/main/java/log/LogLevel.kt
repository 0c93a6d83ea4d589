package log

/** Log levels the callers pass, each with its android.util.Log priority. */
enum class LogLevel(val priority: Int) {
    DEBUG(3),
    INFO(4),
    ERROR(6),
}
