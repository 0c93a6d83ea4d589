package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import logging.LogLevel
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools
import studio.galvelio.melsaro.R

class ChestOpenState(
    private var lastDragTime: Long,
    private var isDragging: Boolean,
    density: Density,
    private val scope: (Int) -> Unit,
) : KoinComponent {
    val isSettling = mutableStateOf(false)
    val density by lazy(KoinPlatformTools.defaultLazyMode()) {
        get<Density>()
    }

    // 箱子拖动偏移量动画状态
    val dragOffset = Animatable(0f)

    // 箱子显示状态
    val isVisible = mutableStateOf(true)
    val isFinished = mutableStateOf(false)
    private val chestDrawables = arrayOf(
        R.drawable.openchest10,
        R.drawable.openchest11,
        R.drawable.openchest12,
        R.drawable.openchest13,
        R.drawable.openchest14,
        R.drawable.openchest15,
    )
    /**
     * Animated frame index into chestDrawables. A value at or above its size (6) counts as fully
     * open.
     */
    val chestIndex = Animatable(0, Int.VectorConverter)
    val finalOffset = mutableFloatStateOf(0f)
    /**
     * In this initializer the constructor density shadows the lazy property, so 30 px is converted
     * with the passed-in density.
     */
    val maxMove = with(density) { 30.toDp() }
    val unlocked by derivedStateOf { isFinished.value }

    val isAnimating = mutableStateOf(false)
    val needDrag by derivedStateOf { !isFinished.value }
    suspend fun onDragStopped() {
        Logger2.log(LogLevel.DEBUG, "onDragStopped  ${chestIndex.value} >= ${chestDrawables.size}")
        // Below the size, the drag did not open the chest and it rolls back.
        if (chestIndex.value >= chestDrawables.size) {
            //表示开奖箱子打开了
            isFinished.value = true
            scope(
                if (isSettling.value) {
                    9
                } else {
                    1
                },
            )
        } else { //没有完全打开
            // Steps back one frame at a time, 100 ms each, so closing from index 4 takes 400 ms.
            while (chestIndex.value > 0) {
                //让箱子关闭
                Logger2.log(LogLevel.DEBUG, "onDragStopped: targetValue = ${chestIndex.value - 1}")
                chestIndex.animateTo(
                    chestIndex.value - 1,
                    tween(durationMillis = 100),
                )
            }

            // Reset only on the roll-back path; an opened chest keeps its final offset.
            finalOffset.floatValue = 0f // ← 在这里重置
            isAnimating.value = false
        }
    }

    // The chest screen's names: the first two constructor values are the gemstones and the VIP
    // flag, isSettling is the nine-at-once choice.

    /** Drag distance, in px, that opens the chest one frame further. */
    private val frameStep = with(density) { 30.dp.toPx() }

    // Snapshot state, so the chest's texts follow the count the screen copies in.
    private val gemstoneState = mutableStateOf(lastDragTime)
    private val vipState = mutableStateOf(isDragging)

    var gemstones: Long
        get() = gemstoneState.value
        set(value) {
            lastDragTime = value
            gemstoneState.value = value
        }

    var isVip: Boolean
        get() = vipState.value
        set(value) {
            isDragging = value
            vipState.value = value
        }

    val openNineTimes get() = isSettling

    /** The frame the drag has reached, 0 (closed) to the number of frames (open). */
    val dragFrame by derivedStateOf { (finalOffset.floatValue / frameStep).toInt().coerceIn(0, chestDrawables.size) }

    /** The chest's current picture. */
    val chestDrawable: Int get() = chestDrawables[chestIndex.value.coerceIn(0, chestDrawables.size - 1)]

    /** The opening burst plays once the chest is open, until [onOpeningAnimationEnd]. */
    val isOpening = mutableStateOf(false)

    /** The chest is open and its items are being drawn. */
    val isLoading: State<Boolean> = derivedStateOf { isFinished.value }

    /** The hints fade out as the chest opens under the drag. */
    val alpha: State<Float> = derivedStateOf { 1f - dragFrame.toFloat() / chestDrawables.size }

    /** An upward drag (negative delta) opens the chest frame by frame. */
    fun onDrag(delta: Float) {
        isAnimating.value = true
        finalOffset.floatValue = (finalOffset.floatValue - delta).coerceAtLeast(0f)
    }

    /** Follows the drag with the chest's frame. */
    suspend fun showDragFrame(frame: Int) {
        if (!isFinished.value) chestIndex.snapTo(frame)
    }

    suspend fun onDragStopped(velocity: Float) {
        onDragStopped()
        isOpening.value = isFinished.value
    }

    fun onOpeningAnimationEnd() {
        isOpening.value = false
    }

    /** Back to a closed chest. */
    suspend fun reset() {
        chestIndex.snapTo(0)
        finalOffset.floatValue = 0f
        isFinished.value = false
        isAnimating.value = false
        isOpening.value = false
    }
}
