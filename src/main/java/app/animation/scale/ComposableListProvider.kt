/*
 * Derives a value from one observed state on each call, selected by kind: a test for a positive
 * number, a filtered list of the entries whose b.a_4 equals "composable", or a fresh y1.b_2
 * wrapping the same field a.
 */
package app.animation.scale

import e1.y2_2

class ComposableListProvider(
    val source: y2_2,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any {
        val state = source
        when (kind) {
            // Kinds 0 and 1 are identical: 0 or any negative number gives false, and 0.5 gives
            // true.
            0 -> return (state.value as Number).toFloat() > 0.0f
            1 -> return (state.value as Number).toFloat() > 0.0f
            2 -> {
                val entries = state.value as List<*>
                // A new list is built on every call and keeps the input order; an empty source
                // gives an empty list.
                val composableEntries = ArrayList<Any?>()
                for (item in entries) {
                    val entry = item as h6.j_2
                    if (entry.b.a_4 == "composable") {
                        composableEntries.add(entry)
                    }
                }
                return composableEntries
            }
            3 -> {
                val value = (state.value as y1.b_2).a
                return y1.b_2(value)
            }
            else -> {
                y0.d0_2.a
                val value = (state.value as y1.b_2).a
                return y1.b_2(value)
            }
        }
    }

}
