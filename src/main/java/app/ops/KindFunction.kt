/*
 * Provides six fold steps chosen by kind, each combining an accumulator with one element. Kind 0
 * joins strings, kinds 1 to 4 set fields on a ParserState accumulator, and kind 5 keeps KeyElement
 * matches. The companion constants are shared instances, and their names do not always match the
 * field they set.
 */
package app.ops

import app.items.ItemFlag
import app.keys.KeyElement
import kotlin.jvm.internal.Lambda

class KindFunction(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(acc: Any?, element: Any?): Any? = when (kind) {
        0 -> {
            val acc = acc as String
            val element = element as GetPresetTaskByIdUseCase
            // Example: folding elements a then b from "" gives "a" and then "a, b".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        1 -> { (acc as ParserState).machine = element as MotionStateMachine; Unit }
        2 -> { (acc as ParserState).parser = element as Parser; Unit }
        3 -> {
            val state = acc as ParserState
            // The element is only cast, so it must be an ItemFlag, but its value is not used.
            element as ItemFlag
            state.flags = 1
            Unit
        }
        // A null element sets holder to null rather than keeping the old value.
        4 -> { (acc as ParserState).holder = (element as Holder?)?.value; Unit }
        else -> {
            // Keeps the last element of the fold that is a KeyElement.
            val item = element as GetPresetTaskByIdUseCase?
            if (item is KeyElement) item else acc
        }
    }

    companion object {
        @JvmField
        val JOIN_STRINGS = KindFunction(2, 0)

        @JvmField
        val SET_HINT = KindFunction(2, 1)

        @JvmField
        val SET_FLAG = KindFunction(2, 2)

        @JvmField
        val SET_ITEMS = KindFunction(2, 3)

        @JvmField
        val SET_HINT_ITEM = KindFunction(2, 4)

        @JvmField
        val SET_KEY = KindFunction(2, 5)
    }
}
