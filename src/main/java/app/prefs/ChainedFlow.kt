/*
 * Wraps an upstream flow so each collection routes its values through a collector picked by
 * caseIndex: indexes 0 to 15 use MappingCollector, 16 to 18 and 20 use FlowMapper, 19 uses ag.b0_2
 * with its own abort handling, and any other index uses FlowMapper with 7. The collector is built
 * fresh per collect call, so one ChainedFlow can be collected repeatedly.
 */
package app.prefs

import app.helper.FlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ChainedFlow(val upstream: Flow<Any?>, val caseIndex: Int): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The numbers passed are not contiguous: caseIndex 6 passes 8, 13 passes 18 and 15 passes
        // 27.
        when(caseIndex) {
            0 -> upstream.collect(MappingCollector(collector,1))
            1 -> upstream.collect(MappingCollector(collector,2))
            2 -> upstream.collect(MappingCollector(collector,3))
            3 -> upstream.collect(MappingCollector(collector,4))
            4 -> upstream.collect(MappingCollector(collector,5))
            5 -> upstream.collect(MappingCollector(collector,6))
            6 -> upstream.collect(MappingCollector(collector,8))
            7 -> upstream.collect(MappingCollector(collector,9))
            8 -> upstream.collect(MappingCollector(collector,10))
            9 -> upstream.collect(MappingCollector(collector,11))
            10 -> upstream.collect(MappingCollector(collector,12))
            11 -> upstream.collect(MappingCollector(collector,13))
            12 -> upstream.collect(MappingCollector(collector,14))
            13 -> upstream.collect(MappingCollector(collector,18))
            14 -> upstream.collect(MappingCollector(collector,20))
            15 -> upstream.collect(MappingCollector(collector,27))
            16 -> upstream.collect(FlowMapper(collector,1))
            17 -> upstream.collect(FlowMapper(collector,2))
            18 -> upstream.collect(FlowMapper(collector,4))
            19 -> {
                // The marker tells this collector's own abort apart from others
                val value = Any()
                val ref = Ref.ObjectRef<Any?>()
                try {
                    upstream.collect(ag.b0_2(ref, collector, value))
                }
                catch (e: ag.a_2) {
                    // Only the exception carrying this call's marker ends collection quietly; any
                    // other ag.a_2 is rethrown.
                    if (e.a !== value) throw e
                }
            }
            20 -> upstream.collect(FlowMapper(collector,5))
            else -> upstream.collect(FlowMapper(collector,7))
        }
    }
}
