/*
 * Carries an optional k1_2 value into a PageSizeModifier, with scale fixed at 1, both on a new
 * node and when updating an existing one; equality depends on that value alone.
 */
package app.pager

import e1.k1_2
import s2.w0_2

private class BorderStrokeElement(
    val borderStroke: k1_2?
) : w0_2<PageSizeModifier>() {
    override fun j() = PageSizeModifier().apply {
        scale = 1f
        sizeState = borderStroke
    }

    override fun l(node: PageSizeModifier) {
        node.scale = 1f
        node.sizeState = borderStroke
    }

    override fun equals(other: Any?): Boolean {
        val otherModifierElement = other as? BorderStrokeElement ?: return false
        return borderStroke == otherModifierElement.borderStroke
    }

    override fun hashCode(): Int {
        var result = borderStroke.hashCode()
        // The constant scale is folded in unchanged, so equal elements always hash alike; a null
        // value hashes as 0.
        result = 961 * result + 1f.toBits()
        return result
    }


}
