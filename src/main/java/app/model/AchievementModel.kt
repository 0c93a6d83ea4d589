/*
 * Immutable achievement record whose acquireTime stays null until the achievement is acquired.
 */
package app.model

import kotlin.time.Instant

data class AchievementModel(
    val id: Long,
    val explain: Int,
    val lockImage: Int,
    val unlockImage: Int,
    val isHidden: Boolean,
    val title: Int,
    val acquireTime: Instant?,
) {
    /**
     * Labels the output Achievement instead of the class name.
     */
    override fun toString(): String {
        return "Achievement(id=$id, explain=$explain, lockImage=$lockImage, unlockImage=$unlockImage, isHidden=$isHidden, title=$title, acquireTime=$acquireTime)"
    }
}
