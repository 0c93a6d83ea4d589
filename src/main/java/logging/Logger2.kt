package logging

import android.util.Log

/** The app's log calls, handed on to android.util.Log; a lazy message is built only when logged. */
object Logger2 {

    @JvmStatic
    fun d(s: String, message: () -> String) {
        Log.d(s, message())
    }

    /** The int is the defaults mask of the compiled call form; every argument is given here. */
    @JvmStatic
    fun d(s: String, message: () -> String, mask: Int) {
        d(s, message)
    }

    /** Writes message under tag at the android.util.Log priority given (2 is VERBOSE). */
    @JvmStatic
    fun log(priority: Int, message: String, tag: String) {
        Log.println(priority, tag, message)
    }

    /** One line at the given android.util.Log priority (2 = VERBOSE) under the tag. */
    @JvmStatic
    fun logTagged(priority: Int, message: String, tag: String) {
        Log.println(priority, tag, message)
    }

    @JvmStatic
    fun debug(s: String, message: () -> String) {
        d(s, message)
    }

    @JvmStatic
    fun c(priority: Int, message: String, tag: String?) {
        Log.println(priority, tag, message)
    }

    /** The untagged form: the line goes out with no tag. */
    @JvmStatic
    fun d(message: () -> String) {
        Log.println(Log.DEBUG, null, message())
    }

    /** The untagged form at a level's priority. */
    @JvmStatic
    fun log(level: log.LogLevel, message: String) {
        Log.println(level.priority, null, message)
    }
}
