package app.pager

import h6.v_2

class RouteArgsFunction(
    val value: Any?,
    val kind: Int) : (Any?) -> Any? {
    operator override fun invoke(value: Any?): Any? {
        // Any kind other than 0 needs a v_2 argument. A wrong argument type in either branch
        // throws ClassCastException.
        when (this.kind) {
            0 -> {
                // The Int argument is only checked; the stored value is returned
                value as Int
                return this.value
            }

            else -> {
                val startDestination = value as v_2
                // Builds the result from the stored value and each argument's type
                return l6.i_2.d(
                    this.value, startDestination.f().mapValues { it.value.a }
                )
            }
        }
    }
}
