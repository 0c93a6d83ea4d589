package app.sync2

import android.util.Log
import logging.Logger2

/** One line at the given android.util.Log priority under the tag. */
fun Logger2.a(priority: Int, message: String, tag: String) {
    Log.println(priority, tag, message)
}
