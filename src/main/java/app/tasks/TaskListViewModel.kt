/*
 * Exposes a text state that stays empty until the TASKENTITY observation first emits, plus a sync
 * entry point for the screen's button.
 */
package app.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.db.query.RoomStatementRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.prefs.TaskDao

/**
 * Every table emission maps to the same fixed text, so the state only tells whether an emission
 * has arrived, not what changed.
 */
class TaskListViewModel(taskRepository: TaskDao) : ViewModel() {
    // Observes the TASKENTITY table
    val tasks = createFlow(
        taskRepository.database.taskDao().db,
        false,
        arrayOf("TASKENTITY"),
        RoomStatementRunner(13)
    ).map {
        "has data"
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    fun performSyncTask(): Job = viewModelScope.launch { }
}
