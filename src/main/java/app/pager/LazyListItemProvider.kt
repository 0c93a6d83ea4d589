/*
 * Exposes a PagerScope as an h0_2 provider. The item count is the size of its intervals, and
 * content is produced by invoking it at an index inside o_2.b with the key and state.pinnedItems.
 * Key lookup prefers keyIndexMap, while index lookup uses only keyIndexMap.
 */
package app.pager

import androidx.compose.runtime.Composable
import dispatch.KeyIndexMap
import i0.h0_2
import i0.o_2

class LazyListItemProvider(
    val state: TipsLambda,
    val itemsSource: PagerScope,
    val keyFactory: PageStatePair,
    val keyIndexMap: KeyIndexMap
) : h0_2 {
    override fun a(): Int = itemsSource.intervals().size

    @Composable
    override fun d(index: Int, key: Any) {
        o_2.b(key, index, state.pinnedItems) {
            itemsSource.invoke(index)
        }
    }

    // The key map is asked first; the item source supplies the key when it has none
    override fun b(index: Int): Any = keyIndexMap.getKey(index) ?: itemsSource.getKey(index)

    override fun c(index: Int): Any? = itemsSource.getContentType(index)

    /**
     * The item source is not consulted here, so a key it supplied that the map lacks is resolved
     * only by keyIndexMap.
     */
    override fun e(key: Any): Int = keyIndexMap.getIndex(key)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemProvider) return false
        // Only itemsSource is compared, so providers that differ in state, keyFactory or
        // keyIndexMap are equal.
        return itemsSource == other.itemsSource
    }

    override fun hashCode(): Int {
        return itemsSource.hashCode()
    }
}
