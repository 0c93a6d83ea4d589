/*
 * Pairs a viewport hint with the generation it belongs to.
 */
package app.paging

internal data class GenerationalViewportHint(
    val generationId: Int,
    val hint: ViewportHint
)
