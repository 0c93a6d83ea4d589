/*
 * show sets content, fades progress in over 600 ms, holds three seconds, fades out, then hides and
 * clears, suspending the caller about 4.2 seconds in all.
 */
package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay

class ToastState {
    val progress = Animatable(1f)
    val isVisible = mutableStateOf(false)
    val content = mutableStateOf<ToastContent?>(null)

    suspend fun show(toast: ToastContent) {
        content.value = toast
        isVisible.value = true

        progress.snapTo(0f)
        progress.animateTo(1f, tween(durationMillis = 600))
        delay(3000)
        progress.animateTo(0f, tween(durationMillis = 600))
        isVisible.value = false
        content.value = null
    }
}
