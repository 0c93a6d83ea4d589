/*
 * Reads the Orientation entry from the source's state, returns early when it is absent, and
 * otherwise stores a Boolean from the REFRESH ranking result in the shared holder.
 */
package app.paging

import kotlin.jvm.internal.Ref

internal class HintUpdateLambda(
    private val source: ContentTransformer, private val holder: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        val g = source.state.get(Orientation) ?: return
        holder.element = when (
            val result1 = source.loader.loadRanking(LoadType.REFRESH, g)
        ) {
            is FlagHolder -> (source.state.get { result1.flag }) as Boolean
            is TaskHint -> (source.state.get { result1.value }) as Boolean
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
