package app.model2

/** The boss challenge a task has joined, and whether that participation is archived. */
data class TorriViaArchiveInfo(
    val challengeId: Long,
    val isArchive: Boolean,
)
