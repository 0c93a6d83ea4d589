package studio.galvelio.melsaro.wxapi

import android.util.Log
import logging.Logger2

/** One line at the given android.util.Log priority under the tag. */
fun Logger2.record(priority: Int, message: String, tag: String) {
    Log.println(priority, tag, message)
}
