package app.ui

// The rows of app/ui/DatabaseAction by the parameter names its bodies give them.

/** A backpack row for the sync push: [id] is the product's id, [consumableCount] the count. */
fun BackpackDTO(id: Long, consumableCount: Int, lastSyncTime: Long?, characterId: String) =
    app.remote.model.BackpackDTO(id, consumableCount, lastSyncTime, characterId)

fun AcquiredChallengeDTO(challengeId: Long, acquireTime: kotlin.time.Instant, lastSyncTime: Long?, characterId: String) =
    app.remote.model.AcquiredChallengeDTO(challengeId, acquireTime, lastSyncTime, characterId)

fun BackpackImageAndCountResult(image: String, count: Int) =
    app.model2.BackpackImageAndCountResult(image, count)
