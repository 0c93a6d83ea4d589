/*
 * Paging helpers for mapping a PagingData flow, inserting separator pages, weaving separators into
 * a page, buffering a flow and ranking viewport hints.
 */
package app.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

/**
 * Keeps both receivers and wraps the flow in a mode-0 TransformingFlow, which maps each emitted
 * ContextHolder.
 */
fun PagingData.mapPagingData(transform: suspend (Any?) -> Any) =
    PagingData(TransformingFlow(flow, transform, 0), uiReceiver, hintReceiver, EmptyHolder)

/**
 * The neighbour check runs before the null test, so a null separator with no neighbours still
 * throws.
 */
fun MutableList<StashedInts>.insertPage(
    o: Any?,
    before: StashedInts?,
    after: StashedInts?,
    index: Int,
    trailing: Int
) {
    val list2 = after?.pageOffsets
    val list3 = before?.pageOffsets
    // A separator between two pages carries the offsets of both, without duplicates and in order.
    val list4 = if (list3 != null && list2 != null) {
        (list3 + list2).distinct().sorted().toIntArray()
    } else {
        when {
            list3 == null && list2 != null -> list2
            list3 != null && list2 == null -> list3
            else -> throw IllegalArgumentException(
                "Separator page expected adjacentPageBefore or adjacentPageAfter, but both were null."
            )
        }
    }
    if (o != null) {
        add(StashedInts(list4, listOf(o), index, listOf(trailing)))
    }
}

/**
 * Returns this same instance when data is empty or the transform gives null for every pair.
 */
suspend fun StashedInts.transformPages(transform: suspend (Any?, Any?) -> Any?): StashedInts {
    if (data.isEmpty()) {
        return this
    }
    val c0 = ArrayList<Any?>(data.size + 4)
    val c1 = ArrayList<Int>(data.size + 4)
    c0.add(data.first())
    c1.add(originalIndices?.first() ?: 0)
    for (i in 1 until data.size) {
        val o1 = data[i]
        val o2 = data[i - 1]
        // Whatever the transform returns for a pair of neighbours is inserted between them.
        transform(o2, o1)?.also {
            c0.add(it)
            // A separator takes the index of the item after it: data [a,b] with separator s gives
            // [a,s,b] and indices [first,1,1].
            c1.add(i)
        }
        c0.add(o1)
        c1.add(i)
    }
    if (c0.size == data.size) {
        return this
    }
    return StashedInts(pageOffsets, c0, offset, c1)
}

val Lock = Any()

/**
 * buffer(-2) uses Channel.BUFFERED, the channel's default capacity.
 */
fun bufferedFlow(block: suspend FlowCollector<Any?>.() -> Unit): Flow<Any?> =
    ag.r_2 { collector: FlowCollector<Any?> -> collector.block() }.buffer(-2)

/**
 * Any hint beats null and a prepend beats an append; otherwise this loses only when both counts
 * match and other's items beyond the anchor are at most its own.
 */
fun ViewportHint.isBetterHint(other: ViewportHint?, loadType: LoadType) = when {
        other==null -> true
        other is AppendHint && this is PrependHint -> true
        this is AppendHint && other is PrependHint -> false
        presentedItemsBefore == other.presentedItemsBefore &&
            presentedItemsAfter == other.presentedItemsAfter &&
            other.presentedItemsBeyondAnchor(loadType) <= presentedItemsBeyondAnchor(loadType) -> false
        else -> true
    }
