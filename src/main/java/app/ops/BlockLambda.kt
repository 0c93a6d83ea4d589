/*
 * Holds one two-argument callback class whose constructor-chosen kind picks one of ten fixed
 * behaviours, using the two values bound at construction. Most kinds read the first argument as a
 * Composer and hand the bound values to a rendering or list-building call. Kind 1 compares both
 * arguments with the bound values and returns the Boolean result. Kind 5 returns early when its
 * skip check succeeds. Every other path ends by returning Unit.
 */
package app.ops

import androidx.compose.runtime.Composer
import androidx.paging.LoadType
import app.frame.Frames
import app.items.ItemScope
import app.lists.ItemLambda
import app.scroll.ScrollEndCondition
import app.style.FrameStyle
import kotlin.jvm.internal.Lambda

/**
 * kind is read on every call to choose the branch, and captured and extra are cast differently by
 * each branch, so they must be built with the types that kind expects or the casts throw
 * ClassCastException.
 */
class BlockLambda(val kind: Int, val captured: Any?, val extra: Any?) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    // The third argument is accepted but not stored.
    constructor(captured: Any?, extra: Function<*>, flags: Int, kind: Int) : this(kind, captured, extra)

    /**
     * Every argument is cast without checks, so a mismatch between kind and the argument types
     * fails at the cast, not earlier.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                Frames.render(captured as FrameStyle, extra as m1.c_2, composer, 49)
            }
            1 -> {
                // Returns true only when p1 equals captured and p2 equals extra, with null
                // matching only null.
                val first = p1 as ld.j_2?
                val second = p2 as ld.j_2?
                return first == (captured as ld.b_2?) && second == (extra as ld.b_2?)
            }
            2 -> {
                val subscriber = p1 as o6.y_2
                val other = p2 as o6.y_2
                val pending = extra as o6.t3_2?
                if (captured as LoadType == LoadType.PREPEND) {
                    subscriber.a = pending
                    // A null pending value is still stored in field a, but the d call is skipped.
                    if (pending != null) {
                        subscriber.b.d(pending)
                    }
                } else {
                    other.a = pending
                    if (pending != null) {
                        other.b.d(pending)
                    }
                }
            }
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The low two bits of changed decide whether the body must run; every value except
                // 2 in those bits forces it, so changed 6 (bits 2) may skip while changed 5 (bits
                // 1) runs.
                val mustRun = (changed and 3) != 2
                val impl = composer as e1.u_2
                // When T returns false, the whole body is skipped and W is called instead.
                if (impl.T(changed and 1, mustRun)) {
                    val value = (captured as q2.p0_2).g.value as Boolean
                    val active: Boolean = value
                    val content = extra as Function2<Any?, Any?, Any?>
                    // g0 receives the flag before g is asked whether it changed, and activeChanged
                    // decides the inactive path below.
                    impl.g0(value)
                    val activeChanged = impl.g(active)
                    if (active) {
                        content(impl, 0)
                    } else {
                        // Being inactive is only valid when l is zero, meaning nothing was emitted
                        // into the group yet.
                        if (impl.l != 0) {
                            e1.w_2.a("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        if (!impl.S) {
                            // An unchanged inactive flag only calls V; a changed one clears the
                            // reader's group range from g to h before calling t.
                            if (!activeChanged) {
                                impl.V()
                            } else {
                                val reader = impl.G
                                val start = reader.g
                                val end = reader.h
                                val changes = impl.M
                                changes.d(false)
                                changes.b.a.E(f1.i_2.d)
                                e1.v_2.j(impl.s, start, end)
                                impl.G.t()
                            }
                        }
                    }
                    // Clears the y and z pair once the reader's position i reaches z, so they
                    // apply to a single pass.
                    if (impl.y && impl.G.i == impl.z) {
                        impl.z = -1
                        impl.y = false
                    }
                    impl.p(false)
                } else {
                    impl.W()
                }
            }
            4 -> {
                val composer = p1 as Composer
                ScrollEndCondition.attach(captured as Parser, extra as Function1<Any?, Any?>, composer, 1)
            }
            5 -> {
                val composer = p1 as Composer
                // A changed value whose low bits are 2 lets F decide whether to skip; if it skips,
                // no item is emitted.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as e1.u_2
                    if (impl.F()) {
                        impl.W()
                        return Unit
                    }
                }
                val items = captured as ArrayList<*>
                val scope = extra as ItemScope
                items.forEachIndexed { index, item ->
                    val entry = item as Pair<*, *>
                    val key = entry.first as Long?
                    val content = entry.second as Function3<Any?, Any?, Any?, Any?>
                    var id: Long? = null
                    // A key of Long.MIN_VALUE counts as missing, so that item gets an implicit id
                    // just like a null key.
                    if (key == null || key != Long.MIN_VALUE) {
                        id = key
                    }
                    // Items without an explicit id get one counted down from a reserved range.
                    val itemId = id ?: (-4611686018427387904L - index)
                    // Only a very large index can push the implicit counter down to
                    // Long.MIN_VALUE, which is the missing-key marker.
                    if (itemId == Long.MIN_VALUE) {
                        throw IllegalStateException("Implicit list item ids exhausted.")
                    }
                    ScrollEndCondition.item(itemId, scope, m1.d_2.b(composer, -163738694, ItemLambda(content, 4)), composer, 384)
                }
            }
            6 -> {
                val layoutState = p1 as z1.t_2
                val layoutCoordinates = p2 as c2.d_2
                val modifierState = captured as s2.f1_2
                val nodeApplier = modifierState.o
                // If J returns false, M is set to true and the state and coordinates are left
                // unchanged.
                if (nodeApplier.J()) {
                    modifierState.J = layoutState
                    modifierState.I = layoutCoordinates
                    val owner = s2.j0_2.a(nodeApplier)
                    val snapshotObserver = (owner as t2.v_2).snapshotObserver
                    val layerDefaults = s2.f1_2.P
                    val onCommit = s2.d_2.d
                    val predicate = extra as s2.c1_2
                    // The observer gets modifierState, onCommit and the predicate from extra, and
                    // M is cleared only after that registration.
                    snapshotObserver.a.d(modifierState, onCommit, predicate)
                    modifierState.M = false
                } else {
                    modifierState.M = true
                }
            }
            7 -> {
                val composer = p1 as Composer
                val compositionLocal = captured as t2.v_2
                t2.m0_2.a(compositionLocal, extra as Function2<Any?, Any?, Any?>, composer, e1.v_2.K(1))
            }
            8 -> {
                val index = p1 as Int
                val node = p2 as a3.u_2
                val manager = extra as u1.d_2
                // A node whose g is already accepted by the captured set's b check is ignored,
                // with no j call and no signal.
                if (!(captured as t2.j2_2).b.b(node.g)) {
                    manager.j(index, node)
                    // trySend does not suspend, so the call returns whether or not the signal was
                    // delivered.
                    manager.h.trySend(Unit)
                }
            }
            else -> {
                val composer = p1 as Composer
                v.c2_2.a(captured as s1.r_2, extra as m1.c_2, composer, e1.v_2.K(49))
            }
        }
        return Unit
    }
}
