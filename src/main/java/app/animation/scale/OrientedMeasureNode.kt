/*
 * Measures its child at the given constraints and passes the child's packed size and the
 * constraints to measureFn, which returns AnchorPositions and a target. If those anchors differ
 * from scrollState's current ones, they are stored. When the mutex in dragMutex can then be locked
 * without waiting, the target becomes the current value. If the target's position is not NaN,
 * a0.i_2.f is also called with the offset holder and that position, and the drag target is
 * cleared. When the lock is held, the target is only recorded through setDragTarget. measuredOnce,
 * which t0() clears, limits this to one run in passes where measureScope.R() is true.
 */
package app.animation.scale

class OrientedMeasureNode : s1.q_2(), s2.w_2 {

    @JvmField
    var scrollState: DragAnchorState? = null

    @JvmField
    var measureFn: Function2<Any?, Any?, Any?>? = null

    @JvmField
    var orientation: a0.i2_2? = null

    @JvmField
    var measuredOnce = false

    public override fun t0() {
        measuredOnce = false
    }

    public override fun b(scope: s2.n0_2, measurable: q2.c1_2, extent: Int): Int {
        return q2.d0_2.i(this, scope, measurable, extent)
    }

    public override fun c(scope: s2.n0_2, measurable: q2.c1_2, extent: Int): Int {
        return q2.d0_2.l(this, scope, measurable, extent)
    }

    public override fun d(scope: s2.n0_2, measurable: q2.c1_2, extent: Int): Int {
        return q2.d0_2.o(this, scope, measurable, extent)
    }

    public override fun e(measureScope: q2.f1_2, measurable: q2.c1_2, constraints: Long): q2.e1_2 {
        val placeable: q2.r1_2 = measurable.x(constraints)
        // In lookahead passes the anchors are only computed once.
        if (!measureScope.R() || !measuredOnce) {
            val width = placeable.a
            // Packs width into the high 32 bits and placeable.b into the low 32. For example,
            // width 100 and placeable.b 40 give 100 shl 32 or 40 = 429496729640.
            val size = (placeable.b.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            val pair = measureFn!!.invoke(p3.l_2(size), p3.a_2(constraints)) as Pair<*, *>
            val state = scrollState!!
            val anchors = pair.first as AnchorPositions
            val target = pair.second
            if (state.currentAnchors() != anchors) {
                state.anchorsState.value = anchors
                val mutex = state.dragMutex.b
                val locked = mutex.tryLock(null)
                if (locked) {
                    try {
                        val offset = state.offsetHolder
                        val position = state.currentAnchors().positionOf(target)
                        if (!position.isNaN()) {
                            a0.i_2.f(offset, position)
                            state.setDragTarget(null)
                        }
                        state.setCurrentValue(target)
                    } finally {
                        mutex.unlock(null)
                    }
                }
                if (!locked) {
                    state.setDragTarget(target)
                }
            }
        }
        measuredOnce = measureScope.R() || measuredOnce
        return measureScope.t(
            placeable.a,
            placeable.b,
            emptyMap(),
            a0.k(
                measureScope,
                this,
                placeable,
                6
            )
        )
    }

    public override fun g(scope: s2.n0_2, measurable: q2.c1_2, extent: Int): Int {
        return q2.d0_2.f(this, scope, measurable, extent)
    }
}
