/*
 * Builds an EdgeEffectState around an effect from indication.createEffect and keeps it in
 * stateHolder; equality covers interactionSource and indication.
 */
package app.effects

internal class IndicationElement(
    val interactionSource: c0.k,
    val indication: EffectCreator,
) : s2.w0_2() {
    override fun j(): s1.q_2 {
        val effect = indication.createEffect(interactionSource)
        val node = EdgeEffectState()
        node.stateHolder = effect
        node.B0(effect)
        return node
    }

    override fun l(node: s1.q_2) {
        val effectNode = node as EdgeEffectState
        // Every update makes a fresh effect, even for the same inputs; the old one goes to C0
        // before the new one is stored and passed to B0.
        val nextEffect = indication.createEffect(interactionSource)
        effectNode.C0(effectNode.stateHolder)
        effectNode.stateHolder = nextEffect
        effectNode.B0(nextEffect)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicationElement) return false

        if (interactionSource != other.interactionSource) return false
        if (indication != other.indication) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + indication.hashCode()
        return result
    }
}
