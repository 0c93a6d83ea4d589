/*
 * Wraps a LeveUpScreenState as a LevelEvent, and equality and hashing depend only on that state.
 */
package app.model

import studio.melsaro.data.model.LeveUpScreenState

class LevelUpEvent(val state: LeveUpScreenState) : LevelEvent() {

    /**
     * Events with equal states compare equal even when they are different instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelUpEvent) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "LevelUp(state=$state)"
    }
}
