/*
 * Keeps the picker state and a replaceable row-drawing function read through value. ItemView
 * widens its mask using the index and this host, then calls whatever function the slot holds and
 * registers a ViewHostUpdateScope carrying the same index and changed.
 */
package app.di3

import e1.n1_2

/**
 * Holds the picker state and the replaceable content used to draw each row.
 */
class ViewHost(@JvmField val state: PickerState) {

    @JvmField
    val itemContent: n1_2 = e1.v_2.A(defaultItemContent)

    fun ItemView(index: Int, changed: Int, composer: e1.p_2?) {
        val composerImpl = composer as e1.u_2
        composerImpl.f0(-605640077)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.d(index)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.h(this)) 32 else 16)
        }
        // The call passes host first and index second, so the mask bits swap. For example, dirty
        // 36 (4 from the index, 32 from the host) maps to 32 for the host and 4 for the index.
        if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
            (itemContent.value as vc.r_2).invoke(
                this,
                index,
                composerImpl,
                (dirty shl 3 and 0x70) or (dirty shr 3 and 0xe)
            )
        } else {
            composerImpl.W()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = ViewHostUpdateScope(this, index, changed, 0)
        }
    }
}
