/*
 * Exposes the completed-task list as a StateFlow of CompleteTaskListScreenState, wrapping each
 * list the use case's flow emits into a persistent list.
 */
package app.completetask

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import usecase.GetCompleteTaskForeverListFlowUseCase

class CompleteTaskViewModel constructor(
  getCompleteTaskForeverListFlowUseCase: GetCompleteTaskForeverListFlowUseCase,
) : ViewModel() {
  /**
   * SharingStarted.Lazily starts collecting the use case flow at the first subscriber and keeps it
   * running until viewModelScope is cancelled. Until the first emission, subscribers see the empty
   * initial state.
   */
  val state = getCompleteTaskForeverListFlowUseCase().map {
    CompleteTaskListScreenState(data = it.toPersistentList())
  }.stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = CompleteTaskListScreenState(persistentListOf())
    )
}
