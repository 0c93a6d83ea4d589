/*
 * Schedules or cancels background runs of SyncAllDataWork through WorkManager, depending on an
 * integer mode. run first asks SyncWorkManager whether the user has valid tokens and stops if not.
 * It then cancels the periodic job, enqueues a one-time job through enqueueOneTime, or enqueues a
 * periodic job. The one-time and periodic jobs use separate unique names, so neither replaces the
 * other.
 */
package app.sync2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import app.util.Logger2
import studio.melsaro.data.work.SyncAllDataWork
import java.util.concurrent.TimeUnit

/**
 * 同步任务调度的协程类
 * @param mode 同步任务的模式: 0 取消周期性的同步任务, 1 开始或者保留一次性同步任务, 2 开始或者替换一次性同步任务, 其他值 开始周期性的同步任务
 */
class SyncScheduleCoroutine(
    private val mode: Int,
    private val manager: SyncWorkManager
) {




    suspend fun run() {

        // This check gates every mode, including 0, so the periodic job is cancelled only while
        // tokens are valid.
        val isVip = manager.checkVipAndSchedule()
        if(!isVip) return


        when(mode) {
            0 -> {
                Logger2.c(2, "取消周期性的同步任务", "SyncWorkManager")

                // This uses the same unique name as the periodic branch below, which is how it
                // reaches that job.
                manager.workManager.cancelUniqueWork("SYNC_TASK_LOG_PERIOD")
            }
            1 -> {
                Logger2.c(2, "开始或者保留一次性同步任务", "SyncWorkManager")

                // KEEP leaves an unfinished job with the same name in place and drops this
                // request, so repeated calls do not queue duplicate runs.
                enqueueOneTime(ExistingWorkPolicy.KEEP)
            }
            2 -> {
                Logger2.c(2, "开始或者替换一次性同步任务", "SyncWorkManager")

                // REPLACE cancels an unfinished job with the same name and enqueues this one in
                // its place.
                enqueueOneTime(ExistingWorkPolicy.REPLACE)
            }
            else -> {
                Logger2.c(2, "开始周期性的同步任务", "SyncWorkManager")

                val workName = "SYNC_TASK_LOG_PERIOD"
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                    .build()
                val clazz = SyncAllDataWork::class.java

                // 15 minutes is WorkManager's minimum interval for periodic work.
                val timeInterval = 15L

                val timeUnit = TimeUnit.MINUTES

                val request = PeriodicWorkRequest.Builder(clazz, timeInterval, timeUnit)
                    .setConstraints(constraints)
                    .build()

                // UPDATE changes the spec of an existing periodic job with this name instead of
                // cancelling it, so its schedule keeps running across repeated calls.
                manager.workManager.enqueueUniquePeriodicWork(
                    workName,
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request
                )
            }

        }

    }

    private fun enqueueOneTime(existingWorkPolicy: ExistingWorkPolicy) {
        val backoffPolicy = BackoffPolicy.EXPONENTIAL
        val unit = TimeUnit.MILLISECONDS
        val className = SyncAllDataWork::class.java
        val workPolicy = existingWorkPolicy
        val workName = "SYNC_ALL_DATA_ONE_TIME"
        // With NOT_ROAMING, the run waits until a non-roaming network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_ROAMING)
            .build()

        val request = OneTimeWorkRequest.Builder(className)
            .setConstraints(constraints)
            .build()

        manager.workManager.enqueueUniqueWork(
            workName,
            workPolicy,
            request,
        )
    }

}
