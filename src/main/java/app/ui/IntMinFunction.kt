package app.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class IntMinFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /**
     * Both numbers are truncated to Int first, so 2.9 and 3 yield 2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return Math.min((p1 as Number).toInt(), (p2 as Number).toInt())
    }

    companion object {
        @JvmField
        val INSTANCE = IntMinFunction(2, xc.a_2::class.java, "min", "min(II)I", 1)
    }
}
