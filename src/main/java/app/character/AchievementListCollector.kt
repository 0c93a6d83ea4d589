/*
 * Casts each emitted value to a list of challenge rows, maps every row through the repository's
 * challenge mapper and passes the mapped list on to the wrapped collector.
 */
package app.character

import app.model2.ChallengeWithAcquireTime
import kotlinx.coroutines.flow.FlowCollector

internal class AchievementListCollector(
    private val branch: Int,
    private val upstream: FlowCollector<List<*>>,
    private val repository: AchievementRepository,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val records = value as List<ChallengeWithAcquireTime>
        val models = records.map { repository.achievementMapper.mapChallenge(it) }
        upstream.emit(models)
    }
}
