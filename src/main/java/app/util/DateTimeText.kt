package app.util

/** A time in epoch milliseconds as the app's date-time text. */
fun formatDateTime(epochMillis: Long): String = util.formatTimeStamp(epochMillis)
