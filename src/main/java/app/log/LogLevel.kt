package app.log

/** Log levels under the name ImageModelMapper imports. */
typealias LogLevel = log.LogLevel

/** Writes the message at the level's android.util.Log priority; the message is built only here. */
fun log(level: LogLevel, message: () -> String) {
    logging.Logger2.log(level.priority, message(), "Melsaro")
}
