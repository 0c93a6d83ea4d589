/*
 * Packs many unrelated no-argument callbacks into one Lambda subclass: the constructor stores a
 * captured object and an integer selector, and invoke switches on that selector, casts the object
 * to the type that branch expects and runs the branch body. The selector must match the runtime
 * type of target, or the cast in invoke throws ClassCastException. Branches run only for side
 * effects return Unit. The others return a computed value such as a hash, a system service, a
 * list, a reflective copy or a lazily created shared instance.
 */
package dispatch

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.datastore.core.DataStore
import df.h_2
import df.i_2
import e1.d1_2
import f2.k0_2
import fd.d0_2
import fd.i0_2
import fd.l0_2
import fd.l1_2
import fd.m1_2
import fd.p1_2
import i0.i1_2
import i3.b0_2
import id.m_2
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.o_2
import md.j_2
import o5.q0_2
import app.paging.f0_2
import app.paging.j0_2
import app.paging.m0_2
import app.paging.q_2
import od.p0_2
import app.state.n_2
import app.core.k

/**
 * Several zero-argument lambda bodies in one class; [kind] selects the body and [target] is its captured value.
 */
class DispatchLambda(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Wraps an existing function as kind 18, whose branch just calls it back. The cast means
     * callback must actually be an o_2.
     */
    constructor(callback: () -> Any?) : this(callback as o_2, 18)

    /**
     * The when is an expression, so each branch's last expression is the result. The else branch
     * covers every selector outside 0 through 28.
     */
    override fun invoke(): Any? = when (kind) {
            0 -> {
                val dispatcher = target as d_2
                dispatcher.g = null
                // The try/finally keeps the trace section balanced: endSection runs even when a()
                // throws.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            1 -> bf.f_2((target as bf.g_2).b())
            2 -> bf.c_2.r((target as bf.g0_2).a)
            3 -> i_2.c(h_2.CANNOT_COMPUTE_ERASED_BOUND, (target as k).toString())
            // Gives null when b is null, otherwise b's result cast to a list.
            4 -> (target as cf.k).b?.invoke() as List<*>?
            5 -> {
                (target as k0_2).i.setValue(Unit)
                Unit
            }
            6 -> p1_2.a((target as d0_2).b())
            7 -> fd.g0_2(target as fd.h0_2)
            8 -> i0_2(target as fd.j0_2)
            9 -> fd.k0_2(target as l0_2)
            // Converts each upper bound into an l1_2 with a null second argument, keeping the
            // original order.
            10 -> (target as m1_2).a.upperBounds.map { l1_2(it, null) }
            11 -> {
                // Hashes a string-keyed map by content. Each entry adds (127 * key hash) xor value
                // hash, and summing makes the result independent of entry order. For example, key
                // hash 1 with value hash 2 adds 127 xor 2 = 125. An empty map gives 0.
                var result = 0
                for ((key, value) in target as Map<String, Any>) {
                    // Arrays are hashed by their elements, so maps holding equal but distinct
                    // arrays hash alike. Every other value uses its own hashCode.
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    // Int addition wraps on overflow, which still yields a usable hash.
                    result += (127 * key.hashCode()) xor valueHash
                }
                result
            }
            12 -> {
                val view = (target as a4.f_2).b as View
                // "input_method" is the service name behind Context.INPUT_METHOD_SERVICE.
                view.context.getSystemService("input_method") as InputMethodManager
            }
            // The false argument sets BaseInputConnection's fullEditor flag off.
            13 -> BaseInputConnection((target as b0_2).a, false)
            14 -> {
                val builtIns = target as kd.i_2
                // The provider is consumed once: f is cleared after use, so a second call finds
                // null and throws the AssertionError.
                val settingsProvider = builtIns.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = settingsProvider.invoke() as kd.h_2
                builtIns.f = null
                settings
            }
            15 -> (target as l2.d_2).d
            16 -> (target as l2.i_2).B0()
            17 -> ((target as ld.l0_2).b as (Any?) -> Any?)(cf.g_2.a) as n_2
            18 -> ((target as o_2) as () -> Any?)()
            19 -> {
                val query = target as j_2
                query.a.i(query.b).i()
            }
            20 -> {
                val options = (target as me.g_2).a
                val copy = me.k()
                // Copies options field by field. Each non-static field holding a yc.a_2 delegate
                // is read through that delegate, using a property reference whose getter name is
                // "get" plus the capitalized field name. The field on the copy is then set to a
                // new me.j_2 wrapping the value and the copy.
                for (field in me.k::class.java.declaredFields) {
                    if (field.modifiers and Modifier.STATIC == 0) {
                        field.isAccessible = true
                        val property = field.get(options) as? yc.a_2<*>
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is", false)
                            val kClass = me.k::class
                            val propertyName = field.name
                            var capitalized = field.name
                            if (capitalized.length > 0) {
                                // For example, field "size" yields "getSize". An empty name stays
                                // empty.
                                capitalized = Character.toUpperCase(capitalized[0]) + capitalized.substring(1)
                            }
                            val value = property.getValue(options, a0_2(kClass, propertyName, "get$capitalized"))
                            field.set(copy, me.j_2(value, copy))
                        }
                    }
                }
                // Adds m_2.p and m_2.q to the copy's set and stores the result through delegate K
                // with property reference W[35]. The copy is then flagged and wrapped in a new
                // me.g_2.
                val excluded = copy.m() + setOf(m_2.p, m_2.q)
                copy.K.setValue(copy, me.k.W[35], excluded)
                copy.a = true
                me.g_2(copy)
            }
            21 -> y1.b_2(((target as d1_2).value as y1.b_2).a)
            22 -> {
                (target as o5.l_2).i.value
                Unit
            }
            23 -> {
                val store = target as q0_2
                // The check and the assignment of q0_2.f both run under the q0_2.d lock, so
                // concurrent callers of this branch cannot create two stores. Later calls return
                // the cached instance.
                synchronized(q0_2.d) {
                    var dataStore = q0_2.f
                    if (dataStore == null) {
                        val context = store.a
                        dataStore = q0_2.e.getValue(context, o5.j0_2.a[0]) as DataStore<*>
                        q0_2.f = dataStore
                    }
                    dataStore
                }
            }
            24 -> (target as q_2).isInvalid()
            25 -> {
                val holder = (target as o6.g0_2).b.a as a_2
                val event = gc.r_2.y0((holder.a as i1_2).b()) as m0_2?
                if (event != null && event is j0_2 && event.a == f0_2.REFRESH) event else null
            }
            26 -> {
                (target as wf.i1_2).c(null)
                Unit
            }
            27 -> {
                (target as p6.a_2).l.d(Unit)
                Unit
            }
            28 -> (target as p0_2).l.value as List<*>
            else -> (target as bf.p0_2).b()
        }
}
