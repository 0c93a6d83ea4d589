/*
 * Wraps a downstream collector and converts each value before passing it on, with the mode fixed
 * at construction choosing the conversion. Mode 0 hands the value to mapPagingData with a
 * CoroutineTask over the repository. Every other mode maps a list of ranking entities one by one
 * through the repository's rankingMapper, keeping their order.
 */
package app.prefs

import app.data.entity.TorriViaRankingEntity
import app.model.TorriViaRanking
import app.paging.mapPagingData
import app.dispatch.CoroutineTask
import kotlinx.coroutines.flow.FlowCollector

class ParticipantListMapper<T : Any, R : Any>(
    private val downstream: FlowCollector<R>,
    private val mapper: TorriViaRankingRepository,
    private val mode: Int) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when(mode) {
            0 -> {
                val pagingDataSource =
                    mapPagingData(value, CoroutineTask(
                    mapper,
                    null,
                    21
                ))
                downstream.emit(pagingDataSource as R)
            }
            else -> {
                // Unchecked cast. Modes other than 0 require a List of TorriViaRankingEntity,
                // and R must accept the mapped list.
                val list = value as List<TorriViaRankingEntity>
                // Sized to the input so the list does not grow while it fills.
                val mapped = ArrayList<TorriViaRanking>(list.size)
                list.forEach { mapped.add(
                    mapper.rankingMapper.buildCharacterCustomization(it)
                ) }
                downstream.emit(mapped as R )
            }
        }
    }
}
