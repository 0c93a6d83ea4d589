/*
 * Wraps the no-argument ParserState constructor as a function reference, so each call returns a
 * new ParserState through one shared INSTANCE.
 */
package app.ops

import kotlin.jvm.internal.FunctionReferenceImpl

class ConstructorRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        return ParserState()
    }

    companion object {
        @JvmField
        val INSTANCE = ConstructorRef(0, ParserState::class.java, "<init>", "<init>()V", 0)
    }
}
