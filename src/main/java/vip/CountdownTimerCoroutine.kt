/*
 * Writes the remaining time into timerState once per loop pass, formatted by
 * DateUtils.formatDuration, and lowers it by 1000 ms each pass.
 */
package vip

import android.content.Context
import e1.d1_2
import wf.c0_2
import app.melsaro.util.DateUtils

/**
 * 倒计时工具类
 * @param durationMillis 时间时长，单位：毫秒，例如1分钟60_000毫秒
 */
class CountdownTimerCoroutine(
    private val context: Context,
    private val durationMillis: Long,
    private val timerState: d1_2<String>
) {
    /**
     * The loop has no exit condition, so run returns only if a call inside it throws; with 60_000
     * the formatted values are 60_000, then 59_000, then 58_000.
     */
    suspend fun run() {
        var elapsedMillis = 0
        while (true) {
            val leftTime = durationMillis - elapsedMillis
            val formattedTime = DateUtils.formatDuration(context, leftTime)
            timerState.value  = formattedTime
            c0_2.n(1000L)
            elapsedMillis += 1000
        }
    }
}
