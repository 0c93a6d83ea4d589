package rf

import settings.volume.AudioVolumeItemState

// The immutable list the volume screen shows, under the name its code reads.
typealias ColorPickerState = kotlinx.collections.immutable.ImmutableList<AudioVolumeItemState>
