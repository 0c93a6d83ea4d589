package app.model2

import of.g_2

/**
 * acquireTime may be null; equality and hashCode still include it.
 */
data class ChallengeWithAcquireTime(
    val id: Long,
    val isHidden: Boolean,
    val imageName: String,
    val acquireTime: g_2?
)
