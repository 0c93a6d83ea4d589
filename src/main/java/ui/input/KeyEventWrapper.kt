/*
 * Wraps an Android KeyEvent, with equality and text both taken from the wrapped event.
 */
package ui.input

import android.view.KeyEvent

// Wrapper around a platform KeyEvent
data class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean = this.keyEvent == (other as? KeyEventWrapper)?.keyEvent

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
