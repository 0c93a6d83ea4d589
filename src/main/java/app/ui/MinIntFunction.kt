/*
 * Function reference of arity two that converts both Number arguments to Int and returns the
 * minimum, so (-2, 5.5) gives -2; a non-Number argument throws ClassCastException.
 */
package app.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class MinIntFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return Math.min((p1 as Number).toInt(), (p2 as Number).toInt())
    }

    companion object {
        @JvmField
        val INSTANCE = MinIntFunction(2, xc.a_2::class.java, "min", "min(II)I", 1)
    }
}
