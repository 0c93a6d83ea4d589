package studio.melsaro.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sync2.SyncAllDataUseCase3

/**
 * 同步所有数据的 Worker, 由 SyncScheduleCoroutine 以一次性或者周期性任务加入 WorkManager
 */
class SyncAllDataWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val syncAllDataUseCase: SyncAllDataUseCase3 by inject()

    // The use case's result (Success, Retry, or Failure without valid tokens) is the work's result.
    override suspend fun doWork(): Result = syncAllDataUseCase.syncAll("WorkManager")
}
