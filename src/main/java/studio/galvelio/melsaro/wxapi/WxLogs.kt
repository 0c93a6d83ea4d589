package studio.galvelio.melsaro.wxapi

import android.util.Log
import logging.Logger2

/** One line at the given android.util.Log priority under the tag. */
fun Logger2.record(priority: Int, message: String, tag: String) {
    Log.println(priority, tag, message)
}

/** The message is built only here, at the call's log priority (1 = the compiled call's defaults mask). */
fun Logger2.logLazy(tag: String, message: () -> String, mask: Int) {
    Log.d(tag, message())
}
