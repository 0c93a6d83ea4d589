package logging

/** Writes one message at the level given, through the app's logger. */
fun log(level: LogLevel, message: String) = Logger2.log(level, message)
