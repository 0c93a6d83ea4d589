/*
 * Wraps a bound property reference whose get reads from receiver according to kind: kind 0 calls
 * getValue on e1.d1_2, and any other kind reads field b of og.h_2. invoke delegates to get. getter
 * and setter come from the reflected object that computeReflected builds through
 * kotlin.jvm.internal.i0_2.
 */
package app.animation.scale

class ReflectedValueProperty(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.x_2(receiver, owner, name, signature, flags), cd.j_2 {

    override fun computeReflected(): cd.c_2 {
        return kotlin.jvm.internal.i0_2.a.e(this)
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> (receiver as e1.d1_2).getValue()
            else -> (receiver as og.h_2).b
        }
    }

    override fun invoke(): Any? {
        return get()
    }

    override val getter: cd.q_2
        get() = (getReflected() as cd.j_2).getter

    override val setter: cd.i_2
        get() = (getReflected() as cd.j_2).setter

}
