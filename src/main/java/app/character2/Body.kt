/*
 * Adapts a BodyPart to Item: getPosition gives the part's id, isPlaying its unlocked flag.
 */
package app.character2

import app.model.BodyPart

data class Body(
    val unlocked: Boolean,
    val body: BodyPart
): Item() {

    override fun getPosition(): Long {
        return body.id
    }

    override fun isPlaying(): Boolean {
        return unlocked
    }
}
