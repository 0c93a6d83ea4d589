/*
 * Immutable screen snapshot holding two settlement times in epoch milliseconds plus log text.
 */
package app.ui6

data class SurviveScreenState(
    val lastSettleTime: Long,
    val currentSettleTime: Long,
    val logs: String
)
