package app.network

import android.util.Log
import log.LogLevel
import logging.Logger2

/** Log call forms the network code uses, handed on to android.util.Log. */
fun Logger2.log(level: LogLevel, message: String, tag: String? = null) {
    Log.println(level.priority, tag, message)
}

fun Logger2.e(message: () -> String) {
    Log.e(null, message())
}

fun Logger2.e(tag: String, message: () -> String) {
    Log.e(tag, message())
}

fun Logger2.e(priority: Int, message: String, tag: String) {
    Log.println(Log.ERROR, tag, message)
}
