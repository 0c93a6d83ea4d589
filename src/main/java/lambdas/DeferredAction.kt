/*
 * Zero-argument function object that switches on kind among more than twenty unrelated operations
 * and casts the receiver to the type each branch expects. Depending on the branch, it returns
 * Unit, a Boolean, a list, an array, a map or another object. A receiver of the wrong type for its
 * kind fails with a ClassCastException at the cast. Kind 20 is set by the secondary constructor,
 * which wraps another function and calls it on every invocation.
 */
package lambdas

import app.dispatch.y2_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Zero-argument action; kind selects which operation runs on the captured receiver.
class DeferredAction(@JvmField val receiver: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The action must be a Lambda instance, or this cast throws.
     */
    constructor(action: Function0<*>) : this(action as Lambda<*>, 20)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = receiver as q2.p0_2
            // Calls c.l only while g holds false, and a null c skips the call.
            if (!(state.g.value as Boolean)) {
                state.c?.l()
            }
            Unit
        }

        1 -> {
            val owner = (receiver as q2.b2_2).a()
            val root = owner.a
            val count = ((root.p() as g1.b_2).b as g1.e_2).c
            // Work runs only when owner.n differs from the count read from the root; otherwise the
            // branch returns Unit untouched.
            if (owner.n != count) {
                val states = owner.f
                val values = states.c
                val controlBytes = states.a
                // The control word at size - 1 is never scanned, because lastIndex is the final
                // group read.
                val lastIndex = controlBytes.size - 2
                // Visits every occupied slot of the hash map and sets d on its value.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = controlBytes[index]
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Groups before lastIndex give 8 slots and the group at lastIndex
                            // gives 7: with index 3 and lastIndex 3, (0).inv() is -1, ushr 31
                            // gives 1, and 8 - 1 = 7.
                            val slots = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until slots) {
                                // A low byte below 128 marks a filled slot, whose value sits at
                                // index * 8 + slot, so group 2, slot 5 reads values[21].
                                if ((word and 0xffL) < 128L) {
                                    (values[(index shl 3) + slot] as q2.p0_2).d = true
                                }
                                word = word shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                // With j set, W runs only when I.e is false; without j, Y runs only when s() is
                // false.
                if (root.j != null) {
                    if (!root.I.e) {
                        s2.g0_2.W(root, false, 7)
                    }
                } else if (!root.s()) {
                    s2.g0_2.Y(root, false, 7)
                }
            }
            Unit
        }

        2 -> {
            val delegate = (receiver as s2.g0_2).I
            delegate.p.A = true
            // The lookahead delegate q is optional, so u is set only when q is non-null.
            val lookahead = delegate.q
            if (lookahead != null) {
                lookahead.u = true
            }
            Unit
        }

        // Returns the receiver itself, and the cast only checks its type.
        3 -> receiver as y1.c_2

        4 -> {
            wf.c0_2.j((receiver as t2.o0_2).c, null)
            Unit
        }

        5 -> Unit

        6 -> {
            val store = (receiver as t2.z1_2).a.b as n1.c_2
            // A store with b set is left alone; c is set only after a() returns, so a later entry
            // reports the message through o1.a_2.a first.
            if (!store.b) {
                if (store.c) {
                    o1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                }
                store.a()
                store.c = true
            }
            Unit
        }

        7 -> {
            val popup = receiver as t3.w_2
            val coordinates = t3.w_2.i(popup)
            val attached = if (coordinates != null && coordinates.j()) coordinates else null
            // The result is true only when the coordinates exist, j() reports true and a content
            // size is known.
            attached != null && popup.popupContentSize != null
        }

        8 -> {
            val settings = receiver as ud.v_2
            // Entry order: settings.a.a, then an optional under-migration entry, then one
            // @key:value entry per map entry, so key x with value.a y adds @x:y.
            val builder = ia.h_2.s()
            builder.add(settings.a.a)
            val migration = settings.b
            if (migration != null) {
                builder.add("under-migration:" + migration.a)
            }
            for ((key, value) in settings.c) {
                builder.add("@" + key + ":" + value.a)
            }
            ia.h_2.k(builder).toTypedArray()
        }

        9 -> {
            val scope = receiver as ue.h_2
            val fromCurrent = scope.h()
            val result = ArrayList<Any?>(3)
            val containingClass = scope.b
            val supertypes = containingClass.l().g()
            val superDescriptors = ArrayList<Any?>()
            for (supertype in supertypes) {
                gc.w_2.e0(ia.a_2.y(supertype.K(), null, 3), superDescriptors)
            }
            val callables = ArrayList<ld.c_2>()
            for (descriptor in superDescriptors) {
                if (descriptor is ld.c_2) {
                    callables.add(descriptor)
                }
            }
            // LinkedHashMap keeps names in first-seen order, so the strategy runs in supertype
            // order.
            val byName = LinkedHashMap<ke.f_2, MutableList<ld.c_2>>()
            for (descriptor in callables) {
                val name = descriptor.getName()
                var group = byName[name]
                if (group == null) {
                    group = ArrayList()
                    byName[name] = group
                }
                group.add(descriptor)
            }
            for ((name, descriptors) in byName) {
                val byIsFunction = LinkedHashMap<Boolean, MutableList<ld.c_2>>()
                for (descriptor in descriptors) {
                    val isFunction = descriptor is ld.t_2
                    var group = byIsFunction[isFunction]
                    if (group == null) {
                        group = ArrayList()
                        byIsFunction[isFunction] = group
                    }
                    group.add(descriptor)
                }
                for ((isFunction, group) in byIsFunction) {
                    val strategy = ne.j_2.c
                    // Only function groups are compared with current members of the same name, and
                    // other groups get an empty list.
                    val currentWithName: Collection<Any?> = if (isFunction) {
                        val matching = ArrayList<Any?>()
                        for (function in fromCurrent) {
                            if (function.getName() == name) {
                                matching.add(function)
                            }
                        }
                        matching
                    } else {
                        emptyList()
                    }
                    // A new ue.g_2, built over result and scope, is handed to the strategy for
                    // each group.
                    strategy.h(name, group, currentWithName, containingClass, ue.g_2(result, scope))
                }
            }
            gc.r_2.L0(lf.k.d(result), fromCurrent)
        }

        10 -> {
            // The wrapped function is called on every invocation; a ue.j_2 result is unwrapped
            // through h(), and any other ue.n_2 is returned as is.
            val scope = (receiver as Function0<*>).invoke() as ue.n_2
            if (scope is ue.j_2) {
                scope.h()
            } else {
                scope
            }
        }

        11 -> {
            val scope = receiver as ue.s_2
            scope.h(ia.a_2.y(scope.b, null, 3))
        }

        12 -> {
            val substitution = (receiver as bf.w0_2).f()
            bf.w0_2(substitution)
        }

        13 -> {
            val argument = (receiver as vd.i_2).d
            val enumArgument = if (argument is rd.t_2) argument else null
            // Only an rd.t_2 argument is looked up, keyed by ke.f_2.e(name).b() in vd.e_2.b, and a
            // missing key yields null.
            val retention = if (enumArgument != null) {
                (vd.e_2.b as Map<*, *>)[ke.f_2.e(enumArgument.b.name()).b()] as md.m_2?
            } else {
                null
            }
            val value = if (retention != null) {
                pe.i_2(ke.b_2.j(id.m_2.v), ke.f_2.e(retention.name()))
            } else {
                null
            }
            (if (value != null) mapOf(vd.c_2.c to value) else null) ?: emptyMap<Any?, Any?>()
        }

        14 -> {
            val argument = (receiver as vd.j_2).d
            // An rd.g_2 passes its a() value, an rd.t_2 is first wrapped by ia.h_2.J, and any
            // other argument ends in an empty map.
            val targets = if (argument is rd.g_2) {
                vd.e_2.a(argument.a())
            } else if (argument is rd.t_2) {
                vd.e_2.a(ia.h_2.J(argument))
            } else {
                null
            }
            (if (targets != null) mapOf(vd.c_2.b to targets) else null) ?: emptyMap<Any?, Any?>()
        }

        15 -> {
            val clock = receiver as w5.f_2
            // The timestamp is taken before the lock, so any wait for clock.c adds to elapsed.
            val now = System.nanoTime()
            val elapsed = Ref.LongRef()
            val interval = Ref.LongRef()
            synchronized(clock.c) {
                elapsed.element = now - clock.e
                // A d of 60 gives 1000000000 / 60 = 16666666, and a d of 0 throws
                // ArithmeticException.
                interval.element = 1000000000L / clock.d
            }
            wf.c0_2.A(clock.a, null, null, y2_2(elapsed, interval, clock, now, null), 3)
            Unit
        }

        16 -> {
            (receiver as x1.b0_2).D0()
            Unit
        }

        17 -> {
            val keys = ((receiver as ye.c_2).i.e as LinkedHashMap<*, *>).keys
            val filtered = ArrayList<ke.b_2>()
            for (key in keys) {
                val classId = key as ke.b_2
                // Keeps class ids whose b.e().d() holds and that xe.g_2.c does not contain, in the
                // map's key order.
                if (classId.b.e().d() && !xe.g_2.c.contains(classId)) {
                    filtered.add(classId)
                }
            }
            val names = ArrayList<Any?>(gc.s_2.b0(filtered, 10))
            for (classId in filtered) {
                names.add(classId.i())
            }
            names
        }

        18 -> {
            val scope = receiver as yd.e_2
            val fragment = scope.c
            val classes = (i8.g_2.q(fragment.i, yd.r_2.m[0]) as Map<*, *>).values
            val scopes = ArrayList<ze.n_2>()
            for (binaryClass in classes) {
                // A null member scope from d.a is dropped rather than added.
                val memberScope = (scope.b.a as xd.a_2).d.a(fragment, binaryClass as qd.c_2)
                if (memberScope != null) {
                    scopes.add(memberScope)
                }
            }
            n9.g_2.L(scopes).toTypedArray()
        }

        19 -> {
            val owner = receiver as a1.s_2
            // HashSet collapses duplicate names from supertypes, proto functions and proto
            // properties.
            val names = HashSet<Any?>()
            val descriptor = owner.e as ze.g_2
            val typeConstructor = descriptor.n
            val context = descriptor.l
            val classProto = descriptor.e
            val iterator = typeConstructor.g().iterator()
            while (iterator.hasNext()) {
                for (member in ia.a_2.y((iterator.next() as bf.w_2).K(), null, 3)) {
                    // Only od.k0_2 and ld.k0_2 members add their names.
                    if (member !is od.k0_2 && member !is ld.k0_2) {
                        continue
                    }
                    names.add(member.getName())
                }
            }
            for (function in classProto.q) {
                names.add(rh.c_2.p(context.b as he.e_2, function.f))
            }
            for (property in classProto.r) {
                names.add(rh.c_2.p(context.b as he.e_2, property.f))
            }
            gc.j0_2.C(names, names)
        }

        // Used by the secondary constructor, whose wrapped action must return an Iterable.
        20 -> gc.r_2.g1((receiver as Function0<*>).invoke() as Iterable<*>)

        21 -> {
            val scope = receiver as ze.m_2
            val classifierNames = scope.n()
            // When n() returns null, the branch returns null; otherwise two gc.j0_2.C calls join
            // m(), the keys of c.c and the classifier names.
            if (classifierNames != null) {
                gc.j0_2.C(gc.j0_2.C(scope.m(), scope.c.c.keys), classifierNames)
            } else {
                null
            }
        }

        else -> {
            // Every kind above 21, and any negative kind, ends up here.
            val scope = receiver as ze.r_2
            val context = scope.k
            gc.r_2.b1((context.a as xe.i_2).e.j(scope.l, context.b as he.e_2))
        }
    }
}
