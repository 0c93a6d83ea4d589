/*
 * Bundles a scroll direction, a speed multiplier, a maximum-distance provider and a suspend step
 * handler; DEFAULT scrolls forward at speed 0 with zero distance.
 */
package app.ui.layout

data class ScrollInfo(
    val direction: Direction,
    val speedMultiplier: Float,
    val maxScrollDistanceProvider: () -> Float,
    val onScroll: suspend () -> Unit,
) {
    companion object {
        val DEFAULT = ScrollInfo(
            Direction.FORWARD,
            0f,
            ZeroDistanceProvider,
            DefaultScrollHandler(1),
        )
    }
}
