/*
 * Holds the selection state of a list-based number picker on top of a LazyListState. The docked
 * item is derived from the visible items: the first one, or the second if the first has scrolled
 * at least half out of view. settle records the target, animates into place, performs the one-time
 * initial scroll and resumes any coroutine waiting on it. The two index states stay at -1 until a
 * settle with a positive target has happened.
 */
package app.di3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import kotlin.coroutines.Continuation
import kotlin.math.abs

/**
 * NumberPickerState — 数字选择器的状态容器
 *
 * @property initialIndex 初始选中的索引
 */
class NumberPickerState(val initialIndex: Int) {

    /** 底层列表滚动状态 */
    val scroller = LazyListState(0, 0)

    /** 当前停靠 item 的索引，-1 表示尚未确定 */
    val currentIndex = mutableIntStateOf(-1)
    /** 最近一次从布局推导出的停靠 item 索引 */
    val selectedIndexState = mutableIntStateOf(-1)
    /** 首次 settle 时要滚动到的初始索引，用过后置为 null */
    var pendingScroll: Int? = initialIndex.takeIf { it >= 0 } ?: 0
    /** 最近一次 settle 的目标索引；大于 0 时才从布局中推导停靠 item */
    var targetIndex = 0
    /** 等待初始滚动完成的挂起方，初始滚动结束后被恢复 */
    var pendingContinuation: Continuation<Unit>? = null

    /** 即时跳转到指定索引，无动画 */
    @Suppress("unused")
    suspend fun scrollToItem(index: Int) {
        // Negative indices are clamped to 0 before scrolling.
        scroller.scrollToItem(index.coerceAtLeast(0))
        syncIndices()
    }

    /** 带动画平滑滚动到指定索引 */
    suspend fun animateToItem(index: Int) {
        scroller.animateScrollToItem(index.coerceAtLeast(0))
        syncIndices()
    }

    /**
     * 根据当前布局重新推导停靠索引，
     * 变化时同步更新 currentIndex 与 selectedIndexState。
     */
    fun syncIndices() {
        // findCenterIndex already writes selectedIndexState; this pair of writes happens only when
        // the docked index actually changes.
        val newIdx = findCenterIndex().coerceAtLeast(-1)
        if (currentIndex.intValue != newIdx) {
            currentIndex.intValue = newIdx
            selectedIndexState.intValue = newIdx
        }
    }

    /**
     * 从当前布局推导停靠的 item 索引：
     * 第一个可见 item 滚出超过一半时取第二个可见 item，否则取第一个。
     */
    fun findCenterIndex(): Int {
        // When targetIndex is 0 or less, no item is derived and the result is -1.
        val hit = if (targetIndex > 0) {
            val info = scroller.layoutInfo
            val visible = info.visibleItemsInfo
            if (visible.isEmpty()) null
            else if (visible.size == 1) visible.first()
            else {
                val item0 = visible.first()
                // For example, with 40-pixel items, a first item 25 pixels past the viewport start
                // gives 25 >= 20, so the second item docks, while 10 pixels keeps the first item.
                if (abs(item0.offset - info.viewportStartOffset) >= item0.size / 2)
                    visible[1]
                else
                    item0
            }
        } else null
        val idx = hit?.index ?: -1
        selectedIndexState.intValue = idx
        return idx
    }

    /**
     * 结算到目标索引
     *
     * 目标的前一项在当前索引之前时先动画滚到前一项；目标大于 0 且仍有初始索引时，
     * 再动画滚到初始索引，随后清空它并恢复等待方。
     */
    suspend fun settle(toIndex: Int) {
        targetIndex = toIndex
        val previousIndex = toIndex - 1
        // For example, with currentIndex 5 and target 3, it first animates to 2. With currentIndex
        // -1 and target 0, -1 < -1 is false and nothing scrolls.
        if (previousIndex < currentIndex.intValue) {
            animateToItem(previousIndex)
        }
        if (toIndex <= 0) {
            return
        }
        // The initial scroll runs only once, on the first settle with a positive target, and it
        // wakes the waiting coroutine exactly once.
        val scrollTo = pendingScroll
        if (scrollTo != null) {
            animateToItem(scrollTo)
            pendingScroll = null
            pendingContinuation?.let {
                pendingContinuation = null
                it.resumeWith(Result.success(Unit))
            }
        }
        // 仍没有有效索引时，手动同步一次
        if (currentIndex.intValue < 0) {
            syncIndices()
        }
    }

    companion object {
        /**
         * The saved value may be -1, and restoring -1 yields pendingScroll 0 through the takeIf
         * fallback.
         */
        val Saver: Saver<NumberPickerState, Int> = Saver(
            save = { it.selectedIndexState.intValue },
            restore = { NumberPickerState(it) }
        )
    }
}
