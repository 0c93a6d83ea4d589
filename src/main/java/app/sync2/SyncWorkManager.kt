/*
 * Holds the WorkManager instance and auth store that SyncScheduleCoroutine uses, and starts
 * scheduling in a coroutine scope supplied by the caller. launchCheck builds a mode-1
 * SyncScheduleCoroutine, whose run calls back into checkVipAndSchedule before it uses workManager.
 */
package app.sync2

import android.content.Context
import androidx.work.WorkManager
import app.prefs.LocalAuthStore
import app.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * WorkManager 管理器类, 用来控制同步任务
 */
class SyncWorkManager(
    context: Context,
    val userRepository: LocalAuthStore,
    val coroutineScope: CoroutineScope
) {

    val workManager = WorkManager.getInstance(context)


    /**
     * 返回当前是否是VIP登录用户, 并记录对应的日志
     */
    suspend fun checkVipAndSchedule(): Boolean {
        // Only token validity is checked here. This method schedules nothing; it just logs the
        // result and returns it.
        val isUserExist = userRepository.hasValidTokens()

        Logger2.a(
            2,
            if(isUserExist) "VIP登录用户, 设置一个同步计划"
            else "不是VIP或者还没有登录, 无需设置同步计划",
            "SyncWorkManager"
        )

        return isUserExist
    }


    /**
     * 检查并且根据需要开启或者保留一次性同步任务
     */
    fun launchCheck(): Job {

        // Callers can use the returned Job to wait for or cancel the check.
        return coroutineScope.launch {

            SyncScheduleCoroutine(1, this@SyncWorkManager).run()

        }
    }



}
