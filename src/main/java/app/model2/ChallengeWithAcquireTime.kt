/*
 * Holds a challenge's id, hidden flag, image name and optional acquire time.
 */
package app.model2

import kotlin.time.Instant

data class ChallengeWithAcquireTime(
    val id: Long,
    val isHidden: Boolean,
    val imageName: String,
    val acquireTime: Instant?
)
