/*
 * Draws one picker row for an index: it widens the incoming change mask from d(index), then either
 * wraps the stored content, host and index into row content and hands it to PickerItem at the
 * fixed height, or calls W.
 */
package app.di3

import app.ui.o1_2
import fc.h0_2

/**
 * Content of a single picker row in the lazy list.
 */
class ItemContent(
    @JvmField val itemHeight: Float,
    @JvmField val itemContent: vc.r_2?,
    @JvmField val host: ViewHost?,
) : vc.r_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val index = o1 as Int
        val composer = o2 as e1.p_2?
        var changed = o3 as Int
        if ((changed and 0x30) == 0) {
            changed = changed or (if ((composer as e1.u_2).d(index)) 32 else 16)
        }
        // This is false only when bits 0x80 and 0x10 are set and bit 0x01 is clear. For example,
        // 144 gives false and 16 gives true.
        val shouldExecute = (changed and 0x91) != 144
        val composerImpl = composer as e1.u_2
        if (composerImpl.T(changed and 1, shouldExecute)) {
            val content = m1.d_2.d(2115741197, o1_2(itemContent, host, index, 17), composerImpl)
            PickerItem(null, true, itemHeight, content, composerImpl, 3072, 1)
        } else {
            composerImpl.W()
        }
        return h0_2.a
    }
}
