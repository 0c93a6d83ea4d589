package app.flow6

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import rf.ColorPickerState

/** A read-only view of the volume items' state flow. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateFlowWrapper(flow: StateFlow<ColorPickerState>) : StateFlow<ColorPickerState> by flow
