package of

/** Turns the epoch milliseconds the database stores back into an instant. */
object f_2 {
    fun a(epochMillis: Long): kotlin.time.Instant = kotlin.time.Instant.fromEpochMilliseconds(epochMillis)
}
