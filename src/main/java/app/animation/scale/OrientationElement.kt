/*
 * Carries a DragAnchorState and a measure function for an OrientedMeasureNode whose orientation is
 * always a0.i2_2.Vertical. j() builds such a node, and l() overwrites the three fields of an
 * existing node. equals compares the state with equals but the function by identity, so passing a
 * new lambda instance makes the element unequal.
 */
package app.animation.scale

internal class OrientationElement<T>(
    @JvmField val scrollState: DragAnchorState,
    @JvmField val function2: Function2<Any?, Any?, Any?>
) : s2.w0_2<OrientedMeasureNode>() {
    public override fun j(): OrientedMeasureNode {
        val orientation = a0.i2_2.Vertical
        val node = OrientedMeasureNode()
        node.scrollState = scrollState
        node.measureFn = function2
        node.orientation = orientation
        return node
    }

    public override fun l(orientationElement: OrientedMeasureNode) {
        orientationElement.scrollState = scrollState
        orientationElement.measureFn = function2
        orientationElement.orientation = a0.i2_2.Vertical
    }

    public override fun hashCode(): Int {
        return (scrollState.hashCode() * 31 + function2.hashCode()) * 31 + a0.i2_2.Vertical.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrientationElement<*>) return false

        if (scrollState != other.scrollState) return false
        if (function2 !== other.function2) return false

        return true
    }

}
