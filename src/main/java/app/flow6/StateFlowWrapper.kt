package app.flow6

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.collections.immutable.ImmutableList
import settings.volume.AudioVolumeItemState

/** A read-only view of the volume items' state flow. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateFlowWrapper(flow: StateFlow<ImmutableList<AudioVolumeItemState>>) : StateFlow<ImmutableList<AudioVolumeItemState>> by flow
