/*
 * Picks one of two generation-tagged hints: a newer generation always wins, and within one
 * generation isBetterHint for the loadType decides.
 */
package app.paging

internal class HintMergeLambda(private val loadType: LoadType) {
    suspend operator fun invoke(
        g: GenerationalViewportHint,
        g2: GenerationalViewportHint
    ) = when {
        g2.generationId>g.generationId -> true
        g2.generationId<g.generationId ->false
        else -> g2.hint.isBetterHint(g.hint, loadType)
    }.run { if(this) g2 else g }
}
