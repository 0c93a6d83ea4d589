/*
 * Pairs a participation with its task, which may be null.
 */
package app.model

data class TorriViaParticipationAndTask(
    val torriViaParticipation: TorriViaParticipation,
    val task: Task?,
)
