/*
 * Runs one of two actions for a ClickableBaseNode, chosen by kind.
 */
package app.effects

class ClickableLambda(
    val owner: ClickableBaseNode,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Reads localEffectCreator for the owner; a value that is not an EffectCreator goes
            // with a message to d0.b_2.a.
            0 -> {
                val factory = localEffectCreator
                val provided = s2.l_2.h(owner, factory)
                val providedFactory = provided as? EffectCreator
                if (providedFactory == null) {
                    d0.b_2.a("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: $provided")
                }
                val prevSource = owner.effectCreator
                owner.effectCreator = providedFactory
                // The indication is rebuilt only when a previous factory existed and differs. If
                // no indication node exists yet and lazyIndication is true, nothing is built now.
                if (prevSource != null && providedFactory != prevSource) {
                    val prevIndiNode = owner.indicationNode
                    if (prevIndiNode != null || !owner.lazyIndication) {
                        if (prevIndiNode != null) {
                            owner.C0(prevIndiNode)
                        }

                        owner.indicationNode = null
                        owner.initIndication()
                    }
                }
                Unit
            }
            else -> {
                // Any kind other than 0 runs onClick and returns true.
                owner.onClick.invoke()
                true
            }
        }
    }
}
