package of

/** Turns the epoch milliseconds the database stores back into an instant. */
object f_2 {
    fun a(epochMillis: Long): g_2 = g_2.fromEpochMilliseconds(epochMillis)
}
