/*
 * Exposes the wrapped state's get() result as a Float by way of Number; equality and hashing
 * follow the wrapped state, reached through getFunctionDelegate.
 */
package app.animation.scale

import kotlin.jvm.internal.FunctionAdapter

class FloatStateWrapper(
    @JvmField val state: a1.w5_2
) : FunctionAdapter {
    fun floatValue(): Float = (state.get() as Number).toFloat()

    override fun getFunctionDelegate(): Function<*> = state

    override fun equals(other: Any?): Boolean {
        return other is FloatStateWrapper && state == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int = state.hashCode()
}
