/*
 * Reports whether any widget of the three kinds has stored entries. It loads the saved groups for
 * each widget class through CharacterSerializer and adds their sizes. The per-kind counts are
 * logged at ERROR level on every call.
 */
package app.widget4

import android.content.Context
import android.util.Log
import app.glance.CharacterSerializer
import app.sync.worker.MelsaroGlanceWidget
import app.sync.worker.PlaceholderGlanceWidget
import app.sync.worker.SyncWorker
import app.logging.Logger2

class TaskGroupCountChecker(private val context: Context) {

    suspend fun hasTaskGroups(): Boolean {
        // 检查单个任务组件
        val singleTaskGroups = CharacterSerializer(context).load(MelsaroGlanceWidget::class.java)

        // 检查任务小列表组件
        val taskListSmallGroups = CharacterSerializer(context).load(SyncWorker::class.java)

        // 检查任务大列表组件
        val taskListBigGroups = CharacterSerializer(context).load(PlaceholderGlanceWidget::class.java)

        // For example, sizes 0, 2 and 0 give a total of 2, so the method returns true.
        val totalCount = singleTaskGroups.size + taskListSmallGroups.size + taskListBigGroups.size


        val logMessage = buildString {
            append("单个任务组件: ${singleTaskGroups.size}, ")
            append("小列表组件: ${taskListSmallGroups.size}, ")
            append("大列表组件: ${taskListBigGroups.size} ")
        }
        Logger2.instance.log(Log.ERROR, logMessage, null)

        return totalCount > 0
    }
}
