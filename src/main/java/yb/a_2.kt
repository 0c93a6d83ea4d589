package yb

/** The log levels under their obfuscated name. */
typealias a_2 = log.LogLevel
