package rf

import settings.volume.AudioVolumeItemState

// The volume items' immutable list, under the name files out of the build (compiled-form Java) read.
typealias ColorPickerState = kotlinx.collections.immutable.ImmutableList<AudioVolumeItemState>
