/*
 * Opens the audio volume screen by navigating to its destination object.
 */
package audiovolume

import androidx.navigation.NavController

typealias AudioVolumeDestination = settings.volume.AudioVolumeDestination

fun NavController.navigateToAudioVolume() {
    navigate(AudioVolumeDestination)
}
