/*
 * Wraps one shared MutableState as a one-argument function, and kind picks what each call does.
 * Kinds 0, 1 and 10 call a function stored in the state with the argument. Kind 2 reads text from
 * the state. The other kinds write the argument, null, or a value derived from it into the state.
 * Every branch returns Unit except kind 1, which returns a Float.
 */
package app.dispatch

import androidx.compose.runtime.MutableState

class StateUpdateLambda(
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts the argument to the type its kind expects, so a value of any other type
     * fails with ClassCastException at that cast.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val f = value as Float
                (state.value as (Float) -> Unit)(f)
                return Unit
            }
            1 -> {
                val f = value as Float
                // The stored function may return any Number, and toFloat converts it. For example,
                // a Double 2.5 comes back as 2.5f.
                val result = (state.value as (Float) -> Number)(f)
                return result.toFloat()
            }
            2 -> {
                val semantics = value as a3.c0_2
                // Blank text (empty or whitespace only) skips the call entirely. Otherwise the
                // stored CharSequence must also be a String for the next cast to pass.
                val isNotBlank = !(state.value as CharSequence).isBlank()
                if (isNotBlank) {
                    val msg = state.value as String
                    semantics.a(a3.y_2.L, msg)
                }
                return Unit
            }
            3 -> {
                state.value = value as q2.e0_2
                return Unit
            }
            4 -> {
                state.value = null
                return Unit
            }
            5 -> {
                state.value = null
                return Unit
            }
            6 -> {
                state.value = value as q2.e0_2
                return Unit
            }
            7 -> {
                state.value = value as q2.e0_2
                return Unit
            }
            8 -> {
                val layout = value as x0.h_2
                state.value = if (layout.c) layout.b else layout.a
                return Unit
            }
            9 -> {
                val list = value as List<*>
                if (state != null) {
                    state.value = list
                }
                return Unit
            }
            10 -> {
                val offset = value as y1.b_2
                (state.value as (y1.b_2) -> Unit)(offset)
                return Unit
            }
            11 -> {
                val pair = value as d3.l0_2
                // Only a value above 3 gives 5: 4 gives 5, while exactly 3 or anything lower gives
                // 3.
                val dim = if (pair.b.f > 3) 5 else 3
                state.value = o3.k(dim)
                return Unit
            }
            12 -> {
                state.value = value as q2.e0_2
                return Unit
            }
            13 -> {
                state.value = value as q2.e0_2
                return Unit
            }
            14 -> {
                state.value = value as q2.e0_2
                return Unit
            }
            15 -> {
                state.value = value as q2.e0_2
                return Unit
            }
            else -> {
                // Any kind outside 0 to 15, negatives included, lands here and stores the
                // argument.
                state.value = value as i3.y_2
                return Unit
            }
        }
    }
}
