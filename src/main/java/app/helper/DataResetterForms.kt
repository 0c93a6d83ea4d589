package app.helper

import android.util.Log
import logging.Logger2

/** One line at the given android.util.Log priority; a null tag logs untagged. */
internal fun Logger2.log(priority: Int, message: String, tag: String?) {
    Log.println(priority, tag, message)
}
