package settings.volume

import androidx.lifecycle.ViewModel
import ba.ListUtils
import feedback.FeedbackSound
import feedback.SoundPlayer
import feedback.SoundPoolPlayer
import app.flow6.FlowUtils
import app.flow6.StateFlowWrapper

class AudioVolumeViewModel(
    val soundPlayer: SoundPlayer
) : ViewModel() {

    val uiState: StateFlowWrapper

    val items = FlowUtils.mutableStateFlow(
        ListUtils.toReadOnly(
            FeedbackSound.entries.map {
                // One item per FeedbackSound in entry order; the value is scaled by 100 and
                // truncated, e.g. 0.75 becomes 75.
                AudioVolumeItemState(
                    name = it.name,
                    volume = ((soundPlayer as SoundPoolPlayer)
                        .getSoundDuration(it) * 100)
                        .toInt()
                )
            }
        )
    )

    init {
        uiState = StateFlowWrapper(items)
    }

}
