package app.flow2

import app.challenge.TorriViaHolder
import app.torrivia.TorriViaDependencies
import app.torrivia.getTopRanking

/**
 * The step a view model maps each value of a use case's flow with (mapLatest), by kind: 28 the
 * challenge of an ongoing id (TorriViaHolder), 5 the top of that challenge's ranking
 * (TorriViaDependencies).
 */
class MultiSiteSuspendLambda(private val useCase: Any, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        28 -> (useCase as TorriViaHolder).getTorriVia(value as Long?)
        5 -> (useCase as TorriViaDependencies).getTopRanking(value as Long?)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
