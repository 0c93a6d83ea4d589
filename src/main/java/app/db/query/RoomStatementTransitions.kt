/*
 * Maps one value to another by a kind fixed at construction. Kinds 16 to 18 return the same
 * content transform, kind 21 gives a list entry's key, and kind 19 and unlisted kinds build a
 * value from a list's first two numbers. Each branch casts its input first, so a value of the
 * wrong type throws instead of falling through.
 */
package app.db.query

import app.ui.list.ListEntry
import app.ui.transition.contentTransform

/**
 * RoomStatementRunner's kinds 16 and above (Compose transition specs and saver restore functions over
 * obfuscated library names), moved here from RoomStatementRunner.kt so that its Room statement kinds build.
 */
class RoomStatementTransitions(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Both arguments go unused; this constructor always makes kind 20.
     */
    constructor(kind: Int, state: g0.p_2) : this(20)

    override operator fun invoke(value: Any?): Any? =
        when (kind) {
            // The value is only type-checked; the result never depends on it.
            16 -> {
                value as v.v_2<*>
                contentTransform()
            }
            17 -> {
                value as v.v_2<*>
                contentTransform()
            }
            18 -> {
                value as v.v_2<*>
                contentTransform()
            }
            19 -> {
                // Needs at least two numeric entries; [3.9, 7] gives 3 and 7 because toInt
                // truncates.
                val list = value as List<*>
                g0.y_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            20 -> {
                value as i0.j1_2
                // Kind 20 only checks the value's type and returns Unit.
                Unit
            }
            21 -> (value as ListEntry).key
            22 -> {
                value as v.v_2<*>
                v.s0_2.m(1, a0.g_2(6))
            }
            23 -> {
                value as v.v_2<*>
                v.s0_2.m(3, null)
            }
            24 -> {
                value as v.v_2<*>
                v.s0_2.k(3, null)
            }
            25 -> {
                value as v.v_2<*>
                v.s0_2.k(1, a0.g_2(6))
            }
            26 -> {
                value as v.v_2<*>
                v.s0_2.m(1, a0.g_2(6))
            }
            27 -> {
                value as v.v_2<*>
                v.s0_2.k(1, a0.g_2(6))
            }
            28 -> {
                // Any non-Int value, null included, makes the cast throw; otherwise the result is
                // null.
                value as Int
                null
            }
            else -> {
                // Any kind not matched above, including those below 16, lands here and reads the
                // list as kind 19 does.
                val list = value as List<*>
                h0.y_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
        }
}
