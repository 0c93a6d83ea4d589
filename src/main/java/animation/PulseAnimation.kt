package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun pulseAnimation(
    delayMillis: Long,
    animationState: Animatable<Int, *>,
    repeatCount: Int,
    callbackHolder: State<(() -> Unit)?>,
    initialFrame: Int,
) {
    delay(delayMillis)

    // 创建关键帧动画规格
    val keyframes = KeyframesSpec(
        KeyframesSpec.KeyframesSpecConfig<Int>().apply {
            // Frame i is shown at i * 100 ms, so repeatCount 5 reaches frame 5 at 500 ms.
            // durationMillis matches the time of the last frame.
            durationMillis = repeatCount * 100
            (0..repeatCount).forEach { time ->
                time at time * 100 // 每100ms切换到下一帧
            }
        },
    )

    // 执行动画：逐帧播放到最后一帧
    animationState.animateTo(
        targetValue = repeatCount,
        animationSpec = keyframes,
    )

    // This runs only once animateTo has returned, and reads the holder then, so the current
    // callback is used.
    callbackHolder.value?.invoke()
}
