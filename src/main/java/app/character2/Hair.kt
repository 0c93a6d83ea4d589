package app.character2

import app.model.HairPart

/**
 * The hair part id doubles as position; isPlaying mirrors unlocked.
 */
data class Hair(
    val unlocked: Boolean,
    val hair: HairPart
): Item() {

    override fun getPosition(): Long {
        return hair.id
    }

    override fun isPlaying(): Boolean {
        return unlocked
    }
}
