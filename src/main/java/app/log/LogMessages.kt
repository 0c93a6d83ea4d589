package app.log

/** Writes the message at info level; the message is built only here. */
fun log(message: () -> String) = log(LogLevel.INFO, message)

/** Writes the message at debug level. */
fun debug(messageProvider: () -> String) = log(LogLevel.DEBUG, messageProvider)
