package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A millisecond time as local date and time, for the sync's log lines. */
fun formatTimeStamp(timeStamp: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(Date(timeStamp))
