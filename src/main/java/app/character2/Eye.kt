package app.character2

import app.model.EyePart

/**
 * The eye part id doubles as position; isPlaying mirrors unlocked.
 */
data class Eye(
    val unlocked: Boolean,
    val eye: EyePart
): Item() {

    override fun getPosition(): Long {
        return eye.id
    }

    override fun isPlaying(): Boolean {
        return unlocked
    }
}
