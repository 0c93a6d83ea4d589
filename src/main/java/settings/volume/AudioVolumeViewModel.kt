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

    /** Sets the sound's level (0 to 100) in the list and in the player, which plays it at that level. */
    fun onVolumeChanged(item: AudioVolumeItemState, volume: Int) {
        items.value = ListUtils.toReadOnly(items.value.map { if (it.name == item.name) AudioVolumeItemState(it.name, volume) else it })
        (soundPlayer as SoundPoolPlayer).setSoundDuration(FeedbackSound.valueOf(item.name), volume / 100f)
    }

    /** Plays the item's sound, as a preview of its level. */
    fun onPlayClick(item: AudioVolumeItemState) {
        soundPlayer.play(FeedbackSound.valueOf(item.name))
    }
}
