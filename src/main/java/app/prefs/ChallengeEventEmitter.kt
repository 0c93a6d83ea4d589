/*
 * Emits once onto a ChallengeEventBus flow and suspends until the value is taken. Kind 0 puts
 * value first in a MelsaroToast on countEvents; any other kind sends value as a MessageRes id on
 * createEvents.
 */
package app.prefs

import app.model.MelsaroToast
import app.model.MessageRes

class ChallengeEventEmitter(private val owner: ChallengeEventBus,
                            private val value: Int,
                            private val kind: Int) {
    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {owner.countEvents.emit(MelsaroToast(value, null))}
            else -> {owner.createEvents.emit(
               MessageRes(
                    messageResId = value)
            )}
        }
    }
}
