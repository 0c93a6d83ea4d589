/*
 * Composes the year picker pane as a three-argument callable that takes a box scope, a composer
 * and a change mask. It builds a semantics value from the localized pane title and emits a column
 * node that uses it. Inside the node it calls the year grid with a sized modifier and a
 * year-selection callback, then makes one more call with itemState.x. The semantics value and the
 * callback are each rebuilt only when their inputs report a change or the stored value is the
 * sentinel e1.o_2.a; otherwise the earlier object is reused.
 */
package app.ui

import studio.galvelio.melsaro.R

/**
 * Year picker pane: a column that carries the pane title for accessibility and holds
 * the year grid followed by a divider.
 */
class DatePickerYearPane(
    val measureConstraints: Long,
    val selectedYearState: e1.d1_2,
    val scope: wf.a0_2,
    val pickerState: g0.y_2,
    val colors: bd.i_2,
    val onYearSelected: b1.j0_2,
    val paneStyle: a1.b1_2,
    val layoutState: b1.f0_2,
    val itemState: a1.x0_2,
) : Function3<v.e0_2, e1.p_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        boxScope: v.e0_2,
        composer: e1.p_2,
        changed: Int,
    ) {
        val paneTitle = b1.j_2.l(composer, R.string.m3c_date_picker_year_picker_pane_title)
        val composerImpl = composer as e1.u_2
        val titleChanged = composerImpl.f(paneTitle)
        var semantics = composerImpl.Q()
        val empty = e1.o_2.a
        // On the first pass the stored value is the sentinel, so the semantics value is always
        // built once; after that it is rebuilt only when the title check reports a change.
        if (titleChanged || semantics === empty) {
            semantics = a1.y0_2(paneTitle, 3)
            composerImpl.o0(semantics)
        }
        val modifier = s1.o_2.b
        val columnModifier = a3.q_2.a(modifier, false, semantics as Function1<Any?, Unit>)
        val measurePolicy = e0.u_2.a(e0.h_2.c, s1.c_2.m, composerImpl, 0)
        val compositeKeyHash = e1.v_2.u(composerImpl)
        val localMap = composerImpl.l()
        val materialized = s1.a_2.c(composerImpl, columnModifier)
        val nodeFactory = s2.g_2.b
        composerImpl.h0()
        // The node comes from nodeFactory through k when S is set; otherwise r0 runs and no new
        // node is created.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, measurePolicy, s2.g_2.f)
        e1.v_2.H(composerImpl, localMap, s2.g_2.e)
        val setKeyHash = s2.g_2.g
        // The key hash is written when S is set or when the stored value differs from
        // compositeKeyHash.
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            a0.i_2.A(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        e1.v_2.H(composerImpl, materialized, s2.g_2.d)

        // The size passed in is seven times a1.b3_2.a minus a1.l3_2.a, and a1.b3_2.c is the second
        // value given to e0.c_2.E.
        val pickerModifier = e0.c_2.E(e0.d2_2.i(modifier, a1.b3_2.a * 7 - a1.l3_2.a), a1.b3_2.c, 0.0f, 2)
        // Infix `or` does not short-circuit, so all five change checks run on every call; using
        // `||` would skip the later calls once one returned true.
        val anyChanged = composerImpl.f(selectedYearState) or composerImpl.h(scope) or
            composerImpl.f(pickerState) or composerImpl.h(colors) or composerImpl.f(onYearSelected)
        var yearSelectedCallback = composerImpl.Q()
        if (anyChanged || yearSelectedCallback === empty) {
            val callback = a0.c2_2(scope, selectedYearState, pickerState, colors, onYearSelected, 1)
            composerImpl.o0(callback)
            yearSelectedCallback = callback
        }
        a1.b3_2.n(
            pickerModifier,
            measureConstraints,
            yearSelectedCallback as Function1<Any?, Unit>,
            paneStyle,
            layoutState,
            colors,
            itemState,
            composerImpl,
            6,
        )
        a1.j6.c(null, 0.0f, itemState.x, composerImpl, 0, 3)
        composerImpl.p(true)
    }
}
